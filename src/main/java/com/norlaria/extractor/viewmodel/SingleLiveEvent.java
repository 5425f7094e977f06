/*
 * Delivers each set value at most once: setValue raises a pending flag, and the first wrapped
 * observer that sees it lowers the flag and passes the value on, so later or re-subscribed
 * observers get nothing.
 */
package com.norlaria.extractor.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private boolean pending = false;

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, t -> {
            if (pending) {
                pending = false;
                observer.onChanged(t);
            }
        });
    }

    @Override
    public void setValue(T t) {
        pending = true;
        super.setValue(t);
    }
}

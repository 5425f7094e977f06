// Stand-in for com.tonyodev.fetch2core.Func (Fetch2 downloader library, not served here).
package com.tonyodev.fetch2core;

public interface Func<R> {

    void call(R result);
}

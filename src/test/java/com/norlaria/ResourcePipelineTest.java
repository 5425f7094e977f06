package com.norlaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import com.norlaria.databinding.DialogWatchPartyInviteBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource table Robolectric reads holds the app's layouts under the ids R.java gives them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void watchPartyInviteDialogInflatesThroughItsBinding() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.Theme_MyApp_Splash));
        DialogWatchPartyInviteBinding binding = DialogWatchPartyInviteBinding.inflate(inflater);

        assertNotNull(binding.getRoot());
        assertEquals(R.id.dialog_message, binding.dialogMessage.getId());
        assertEquals(R.id.btn_join_party, binding.btnJoinParty.getId());
        assertEquals("Dismiss", binding.btnDismiss.getText().toString());
    }
}

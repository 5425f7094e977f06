// Stand-in for com.google.firebase.database.OnDisconnect (Firebase Realtime Database, not served
// here). The in-memory tree lives exactly as long as the process, which is the only client
// connection: when that connection ends the tree, and the entry to remove with it, is gone too. So
// there is nothing left to do at disconnect time and the write is only acknowledged.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class OnDisconnect {

    OnDisconnect() {
    }

    public Task<Void> removeValue() {
        // Nothing is removed here, unlike the real server-side removal.
        return Tasks.forResult(null);
    }
}

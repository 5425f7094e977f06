// Stand-in for unnamed.TheInvisibleMaan, the Application superclass of com.norlaria.MyApp. It is not
// this app's code, has no published library and its purpose is unknown; this plain Application only
// lets MyApp (constructor super(0)) start.
package unnamed;

import android.app.Application;

public class TheInvisibleMaan extends Application {

    public TheInvisibleMaan(int unused) {
        super();
    }
}

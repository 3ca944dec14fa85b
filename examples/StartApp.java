import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.fenrotor.calendar.prayertimings.sehroiftartimings.AppHost;
import com.fenrotor.calendar.prayertimings.sehroiftartimings.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a user does, with Robolectric as the device: the stand-in server answers
 * the timings API, the device has a GPS fix in Karachi, and the launcher intent opens the splash.
 * Prints what the home screen shows and writes target/home.png. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.serve();
        AppHost.locate(24.8607, 67.0011, "Karachi", "Pakistan");
        Activity home = AppHost.launch();
        AppHost.idleUntil(() -> !text(home, R.id.tv_Maghrib_time).isEmpty() && !text(home, R.id.tv_hijri_day).isEmpty());

        System.out.println("Date:    " + text(home, R.id.tv_todaydate));
        System.out.println("Time:    " + text(home, R.id.tv_time));
        System.out.println("Hijri:   " + text(home, R.id.tv_hijri_day));
        System.out.println("Fajr:    " + text(home, R.id.tv_fajar_time));
        System.out.println("Maghrib: " + text(home, R.id.tv_Maghrib_time));
        System.out.println("City:    " + text(home, R.id.city));

        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

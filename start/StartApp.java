/*
 * Resolves the app's MAIN/LAUNCHER activities, builds the chosen one through resume, waits, then
 * renders its decor view into an ARGB bitmap saved as PNG at full quality.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import eci.com.neologicx.eci.AppTest;

/**
 * Starts the app as the phone's launcher would, with Robolectric as the phone and the stand-in
 * services running: it opens a MAIN/LAUNCHER activity of the manifest (the home screen, or the one
 * named by -Dlauncher=SimpleName), writes target/screen.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        String wanted = System.getProperty("launcher", "DashboardActivity");
        String name = null;
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // The first entry is kept as a fallback and any later entry whose simple name matches
            // replaces it. An unknown launcher name therefore opens whichever entry the package
            // manager lists first.
            if (name == null || info.activityInfo.name.endsWith("." + wanted)) {
                name = info.activityInfo.name;
            }
        }
        intent.setClassName(context, name);
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        waitForCalls();
        View screen = activity.getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so the configured 411x800 dp screen is 822x1600 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Opened " + name + " (target/screen.png)");
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }
}

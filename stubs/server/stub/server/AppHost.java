package stub.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvivex.xs.page.main.MainActivity;
import com.norvivex.xs.page.splash.SplashActivity;
import com.qw.xs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone: the README's start command runs this in Robolectric (not a test, not in
 * the suite). With the book server stand-in up, it launches SplashActivity as the launcher does,
 * lets the splash run into MainActivity and prints what each tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() {
        if (System.getProperty("xs.server") == null) {
            System.setProperty("xs.server", BookServer.start(0).baseUrl());
        }
        System.out.println("Book server stand-in: " + System.getProperty("xs.server"));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        run(2000);
        System.out.println("== 启动页\n" + texts(splash.getWindow().getDecorView()));
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) run(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.mTabShujia, R.id.mTabShucheng, R.id.mTabFenlei, R.id.mTabPaihang};
        for (int id : tabs) {
            TextView tab = main.findViewById(id);
            tab.performClick();
            run(2000);
            System.out.println("== " + tab.getText() + "\n" + texts(main.findViewById(R.id.mTabContainer)));
        }
    }

    // Lets the main thread and the network work for about that many milliseconds.
    private static void run(int millis) {
        for (int waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // The texts of the shown views, in layout order, after a layout pass of the screen's size.
    private static String texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}

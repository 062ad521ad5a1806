/*
 * Runs a file of calls against the platform under Robolectric and prints what happens. play starts
 * the passport server and AppActivity. For each line it splits the call name from its argument,
 * calls the matching ISdkPlatform method and settles. settle runs the main looper, launches
 * started activities and returns their results, then prints a new dialog or toast once.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvelor.base.ISdkPlatform;
import com.qualevel.gamesdk.crop.SDKConfig;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import passport.PassportServer;

/**
 * The start: AppActivity under Robolectric, with the passport stand-in on a free port. It plays
 * the game scripts' part from the calls file that the system property calls names, one call a
 * line (a platform method, then its JSON), and prints the app's log, what each call sends to the scripts (the
 * bridge stand-in prints that), the activities it starts, and the dialogs and toasts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCalls {
    /**
     * Remember the last dialog and toast printed, so each is printed only once across settles.
     */
    private Dialog shownDialog;
    private String shownToast;

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        PassportServer passport = new PassportServer(SDKConfig.SECRETKEY);
        System.setProperty("passport.url", passport.start());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ISdkPlatform platform = activity.getPlatform();
        settle(activity);
        // The calls property names the file. Without it, start/calls.txt is read relative to the
        // working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "start/calls.txt")))) {
            // Splits at the first run of whitespace only, so the JSON argument may contain spaces.
            // For example, pay {"a": 1} gives pay and {"a": 1}; a name alone gets an empty
            // argument.
            String[] call = line.trim().split("\\s+", 2);
            String argument = call.length > 1 ? call[1] : "";
            System.out.println("call: " + line);
            switch (call[0]) {
                case "login": platform.login(argument); break;
                case "loginComplete": platform.loginComplete(argument); break;
                case "logout": platform.logout(); break;
                // pay's return value is printed because, unlike the others, it returns a result
                // directly.
                case "pay": System.out.println("pay returned " + platform.pay(argument)); break;
                case "enter": platform.enter(argument); break;
                // checkUpdate and OpenMarket also need the activity.
                case "checkUpdate": platform.checkUpdate(argument, activity); break;
                case "OpenMarket": platform.OpenMarket(argument, activity); break;
                default: System.out.println("no such call");
            }
            // Settles after every call, so its replies and started activities are printed before
            // the next line runs.
            settle(activity);
        }
        passport.stop();
    }

    /**
     * Runs what reached the main thread for a second, launching each activity started as Android
     * would and returning its result.
     */
    private void settle(AppActivity activity) throws Exception {
        // Runs 50 rounds of a 20 ms sleep, and each round launches at most one started activity.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started != null) {
                System.out.println("started: " + started.intent);
                // Only explicit intents are launched. An intent with no component, such as a view
                // intent for a link, is only printed.
                if (started.intent.getComponent() != null) {
                    Activity launched = Robolectric.buildActivity(Class.forName(
                            started.intent.getComponent().getClassName()).asSubclass(Activity.class),
                            started.intent).setup().get();
                    // A negative request code marks a start that asked for no result. A result is
                    // handed back only when the launched activity already finished during setup.
                    if (started.requestCode >= 0 && launched.isFinishing())
                        shadowOf(activity).receiveResult(started.intent, shadowOf(launched).getResultCode(),
                                shadowOf(launched).getResultIntent());
                }
            }
        }
        // Only the latest dialog is checked, so of several dialogs shown in one settle only the
        // last is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            System.out.print("dialog:");
            printTexts(dialog.getWindow().getDecorView());
            System.out.println();
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast with the same text as the last one printed is not printed again.
        if (toast != null && !toast.equals(shownToast))
            System.out.println("toast: " + (shownToast = toast));
    }

    /**
     * Walks the view tree depth first and prints each visible, non-empty TextView, which includes
     * buttons since Button extends TextView.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0)
            System.out.print(" [" + ((TextView) view).getText() + "]");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            printTexts(((ViewGroup) view).getChildAt(i));
    }
}

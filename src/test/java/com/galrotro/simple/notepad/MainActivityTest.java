/*
 * Robolectric tests that drive MainActivity through its views. They cover adding and deleting
 * rows, locking, unlocking and opening through the password dialog, the dialog's show-password
 * toggle, and ad loading against the stub InterstitialAd. Helpers read rows after the main looper
 * has run its queued work, and compare icons by drawable resource ID. They reach the Ads fields by
 * reflection. Each test begins by clearing Ads' static mAds.
 */
package com.galrotro.simple.notepad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.*;
import android.widget.*;

import com.galrotro.simple.notepad.utils.Ads;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void forgetAds() throws Exception {
        // A null target only works for a static field; clearing it keeps one test's value out of
        // the next.
        field("mAds").set(null, null);
    }

    /**
     * setup() takes the activity to resumed; each title is typed and added in turn, so the notes
     * sit at indices 0, 1, 2 in the given order.
     */
    private void start(String... titles) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String title : titles) {
            ((EditText) activity.findViewById(R.id.new_title_txt)).setText(title);
            activity.findViewById(R.id.add_btn).performClick();
        }
    }

    // View 0 is the row itself.
    private View row(int i, int view) {
        // Runs queued main-thread work, such as the layout after adapter notifications, so the
        // children reflect the latest list.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt gives null when there is no i-th row, which the delete test relies on.
        View row = ((ViewGroup) activity.findViewById(R.id.notes_list)).getChildAt(i);
        return view == 0 ? row : row.findViewById(view);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int icon(View image) {
        // Icons are compared by the resource ID the drawable was loaded from, e.g.
        // R.drawable.ic_locked.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * The click must open a dialog, or getLatestDialog returns an older one; so tap is used only
     * on lock buttons or locked rows.
     */
    private void tap(int i, int view, String password, int button) {
        row(i, view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_passwd_txt)).setText(password);
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    private static Field field(String name) throws Exception {
        Field field = Ads.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static InterstitialAd interstitial() throws Exception {
        // Reads interstitialAd from whatever Ads.get() returns now, so a replaced ad shows up as a
        // different object.
        return (InterstitialAd) field("interstitialAd").get(Ads.get());
    }

    @Test
    public void addListsNotesAndDeleteKeepsRowsOnTheirNotes() {
        start("A", "B", "C");
        assertEquals(0, ((EditText) activity.findViewById(R.id.new_title_txt)).length());
        assertEquals("B", text(row(1, R.id.title_txt)));
        assertNotEquals("", text(row(1, R.id.time_txt)));
        assertEquals(R.drawable.ic_unlocked, icon(row(1, R.id.lock_btn)));

        // Trace: deleting row 0 (A) leaves B, C at 0, 1; deleting row 1 must then remove C, not a
        // stale position, leaving only B.
        row(0, R.id.delete_btn).performClick();
        row(1, R.id.delete_btn).performClick();
        assertNull(row(1, 0));
        assertEquals("B", text(row(0, R.id.title_txt)));
    }

    @Test
    public void lockUnlockAndOpenAskForThePassword() {
        int ok = R.id.dlg_ok_btn;
        start("A", "B");
        tap(1, R.id.lock_btn, "pw", ok);
        // OK with an empty password stores "", so A stays unlocked while B is locked with "pw".
        tap(0, R.id.lock_btn, "", ok);
        assertEquals(R.drawable.ic_locked, icon(row(1, R.id.lock_btn)));
        assertEquals(R.drawable.ic_unlocked, icon(row(0, R.id.lock_btn)));

        // A is unlocked, so the click opens no dialog and toasts the title at once.
        row(0, 0).performClick();
        assertEquals("A", ShadowToast.getTextOfLatestToast());
        tap(1, 0, "bad", ok);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        tap(1, 0, "pw", ok);
        assertEquals("B", ShadowToast.getTextOfLatestToast());

        // Cancel leaves the lock in place; OK with the right password then clears it.
        tap(1, R.id.lock_btn, "pw", R.id.dlg_cancel_btn);
        assertEquals(R.drawable.ic_locked, icon(row(1, R.id.lock_btn)));
        tap(1, R.id.lock_btn, "pw", ok);
        assertEquals(R.drawable.ic_unlocked, icon(row(1, R.id.lock_btn)));
    }

    @Test
    public void passwordDialogShowsAndHidesThePassword() {
        start("A");
        row(0, R.id.lock_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Set a password", text(dialog.findViewById(R.id.dlg_title_txt)));
        assertEquals("OK", text(dialog.findViewById(R.id.dlg_ok_btn)));
        assertEquals("Cancel", text(dialog.findViewById(R.id.dlg_cancel_btn)));
        EditText field = dialog.findViewById(R.id.dlg_passwd_txt);
        View eye = dialog.findViewById(R.id.dlg_show_passwd_btn);
        // The first click reveals the text and swaps the eye icon; the second hides it again.
        eye.performClick();
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_visibility_off, icon(eye));
        eye.performClick();
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_visibility, icon(eye));
    }

    @Test
    public void openingShowsTheLoadedAdAndLoadsTheNext() throws Exception {
        start("A");
        InterstitialAd shown = interstitial();
        row(0, 0).performClick();
        // The shown ad is no longer loaded, yet the current one is, so a new InterstitialAd must
        // have been loaded after the stub closed the first.
        assertFalse(shown.isLoaded());
        assertTrue(interstitial().isLoaded());
    }

    @Test
    public void failedLoadIsTriedAgainAfter20Seconds() throws Exception {
        // With no active network the stub's loadAd fails and calls onAdFailedToLoad.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).create();
        InterstitialAd failed = interstitial();
        assertFalse(failed.isLoaded());
        // At 19999 ms the failed ad is still current; one more millisecond reaches 20000 ms and a
        // new ad must have replaced it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19999));
        assertSame(failed, interstitial());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotSame(failed, interstitial());
    }
}

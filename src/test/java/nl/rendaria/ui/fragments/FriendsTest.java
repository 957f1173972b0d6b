/*
 * Robolectric tests of MainActivity opened on the friends tab, fed by User, Friend and Location
 * records stored through AppHost and by the test API that the api rule provides. Each test opens
 * the tab with openFriendsTab and acts through view clicks. It then waits with AppHost.settle for
 * background work, and matches the fragment container's text, joined line by line, against
 * substrings or (?s) regexes. The login test also reads what reached the API from both users'
 * sides and the analytics events, and checks that log out clears the stored Facebook id and the
 * access token. Friends come from the friend helper, so each shares its location and has its
 * created and modified times set.
 */
package nl.rendaria.ui.fragments;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.AnswersEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.facebook.AccessToken;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.helpers.ApiHelper;
import nl.rendaria.helpers.DbUtils;
import nl.rendaria.model.sync.Date;
import nl.rendaria.model.sync.Friend;
import nl.rendaria.model.sync.Location;
import nl.rendaria.model.sync.User;
import nl.rendaria.ui.activity.MainActivity;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friends tab: Facebook login, the friends list and log out. */
@RunWith(AppTestRunner.class)
public class FriendsTest {

    /**
     * The rule gives each test its own API state. It is called as post(path, token or null, body)
     * and get(path, token), and returns the response body as a String.
     */
    @Rule
    public final AppHost.Api api = new AppHost.Api();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The start-up sync is a job of its own; the user here is registered by the test.
        shadowOf(app).clearStartedServices();
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough to show every row
    public void loginListsFriendsAtTheEventAndLogOutReturnsToLogin() throws Exception {
        // The registered device user, whose access_token is used later to read what this user sees
        // through the API.
        User registered = ApiHelper.registerUser(app, null);
        // Anna shares her location with the stand-in and lists me as a friend; the app saw her at the event.
        String anna = api.post("users/", null, "grant_type=user").replaceAll(".*\"access_token\":\"(\\w+)\".*", "$1");
        // Its profile names it fb-anna, its friends list names fb-me and it holds one location, so
        // the API can link the two users once fb-me logs in.
        api.post("status/updates/", anna, "{\"data\":{\"profile\":{\"facebook_id\":\"fb-anna\",\"name\":\"Anna\"},"
                + "\"friends\":[{\"facebook_id\":\"fb-me\"}],\"location\":[{\"latitude\":\"52.0921\",\"longitude\":\"5.1231\",\"time\":\"1751700000\"}]}}");
        // Locally the friend is both nearby and has a sync time, the pair that puts a friend under
        // the event's section rather than under Other friends.
        Friend seen = friend("fb-anna", "Anna");
        seen.isNearby = true;
        seen.latestLocationSync = new Date();
        AppHost.put(seen);
        // The device's own stored location, with a current time, which the upload after login has
        // to send.
        Location here = new Location();
        here.latitude = "52.0909";
        here.longitude = "5.1211";
        here.time = new Date();
        AppHost.put(here);
        // LinkedHashMap keeps the account's friends in insertion order; with this account signed
        // in, the login button succeeds, while cancelledLoginStaysLoggedOut signs nobody in.
        Map<String, String> facebookFriends = new LinkedHashMap<>();
        facebookFriends.put("fb-anna", "Anna");
        facebookFriends.put("fb-bob", "Bob");
        AccessToken.signIn("fb-me", "Me", facebookFriends);

        MainActivity activity = openFriendsTab();
        assertTrue(texts(activity).contains("Log in"));
        activity.findViewById(R.id.facebook_login_button).performClick();
        // The uploads run in the background: wait until the stand-in shows me to Anna (profile and location).
        for (int i = 0; i < 30 && !api.get("users/me/locations/", anna).contains("\"facebook_id\":\"fb-me\",\"name\":\"Me\""); i++) {
            // At most 30 settle rounds, so a profile that never arrives ends the loop and fails
            // the assertion on the same response instead of hanging.
            AppHost.settle();
        }
        // One more round so that work queued after the last upload finishes before the screen is
        // read.
        AppHost.settle();
        // Reported as a Facebook login that worked.
        AppHost.assertLastEvent("login", "sign_up_method=Facebook");
        // The newest Answers event must be a LoginEvent; success is compared with Boolean true, so
        // a String "true" would fail.
        List<AnswersEvent<?>> answers = Answers.getInstance().getLoggedEvents();
        AnswersEvent<?> login = answers.get(answers.size() - 1);
        assertTrue(login instanceof LoginEvent);
        assertEquals(true, login.getAttributes().get("success"));
        assertEquals("Facebook", login.getAttributes().get("method"));

        // The stored token is "token-" followed by the signed-in id.
        assertEquals("token-fb-me", DbUtils.getUser(app).fbAccessToken);
        String shown = texts(activity);
        // The pattern fixes the order of the logged-in screen: the user's name, Log out, the event
        // section with the nearby friend, then Other friends with the friend known only from the
        // login's list.
        assertTrue(shown, shown.matches("(?s)Logged in as\nMe\n.*Log out\nFriends at \nAnna\n.*Other friends\nBob\n.*"));
        // The stand-in holds my profile, my Facebook friends and my location: Anna sees me, I see her.
        assertTrue(api.get("users/me/locations/", anna).contains("\"facebook_id\":\"fb-me\",\"name\":\"Me\""));
        assertTrue(api.get("users/me/locations/", registered.access_token).contains("\"facebook_id\":\"fb-anna\""));

        // Clicks the first view in the whole window whose text matches "Log out".
        click(activity, "Log out");
        AppHost.settle();
        assertTrue(texts(activity).contains("Log in"));
        // The stored user remains, but without a facebookId, and no current access token is left.
        assertNull(DbUtils.getUser(app).facebookId);
        assertNull(AccessToken.getCurrentAccessToken());
        // The friends list of the logged-in screen that went is not kept in the activity, with that screen.
        assertNull(activity.getSupportLoaderManager().getLoader(4));
    }

    @Test
    public void cancelledLoginStaysLoggedOut() throws Exception {
        ApiHelper.registerUser(app, null);
        MainActivity activity = openFriendsTab();
        activity.findViewById(R.id.facebook_login_button).performClick(); // no account signed in
        // Lets the cancelled login's result come back before the screen is checked.
        AppHost.settle();
        assertTrue(texts(activity).contains("Log in"));
        assertNull(DbUtils.getUser(app).facebookId);
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough to show every row
    public void friendsWithoutASyncedLocationAreOtherFriends() throws Exception {
        // A user stored already linked to an account opens the tab on the logged-in screen without
        // a login click; with no friends it shows the empty message.
        User me = new User();
        me.facebookId = "fb-me";
        me.name = "Me";
        AppHost.put(me);
        MainActivity activity = openFriendsTab();
        assertTrue(texts(activity).contains("None of your friends are here yet"));

        Friend nearbyLongAgo = friend("fb-anna", "Anna");
        nearbyLongAgo.isNearby = true; // but no location sync time
        AppHost.put(nearbyLongAgo); // the list on screen follows the stored friends
        AppHost.settle();
        String shown = texts(activity);
        // Without a sync time the nearby friend falls under Other friends, and no event section is
        // drawn at all.
        assertTrue(shown, shown.contains("Log out\nOther friends\nAnna\n"));
        assertFalse(shown.contains("Friends at"));

        // A friend seen here later still heads the list, in the event's section.
        Friend seen = friend("fb-bob", "Bob");
        seen.isNearby = true;
        seen.latestLocationSync = new Date();
        AppHost.put(seen);
        // This list is read from a newly opened tab, not from the activity above.
        shown = texts(openFriendsTab());
        assertTrue(shown, shown.matches("(?s).*Log out\nFriends at \nBob\n.*Other friends\nAnna\n.*"));
    }

    /**
     * setup() runs create through resume, the "tab" extra picks the friends tab, and settle lets
     * its data load before returning.
     */
    private MainActivity openFriendsTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("tab", "friends")).setup().get();
        AppHost.settle();
        return activity;
    }

    private static String texts(MainActivity activity) {
        // Only the fragment container is read, so toolbar and tab titles never enter the matches.
        return AppHost.texts(activity.findViewById(R.id.fragment_container));
    }

    private static void click(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view shows the text.
        found.get(0).performClick();
    }

    private static Friend friend(String facebookId, String name) {
        Friend friend = new Friend();
        friend.facebookId = facebookId;
        friend.name = name;
        friend.shareLocation = true;
        // created and modified share one Date instance.
        friend.created = new Date();
        friend.modified = friend.created;
        return friend;
    }
}

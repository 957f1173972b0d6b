/*
 * Drives the artists list and the info pages through real activities on stored data. Helpers store
 * artists, build pages, and tap list rows, returning the intent the tap started so the tests check
 * which screen opens without running it. The artist test covers sort order, search filtering,
 * opening and cancelling. The page tests cover top-level versus folder contents, tile geometry,
 * the screen each page type opens, and how the image and file screens show loaded content or their
 * empty view, using a local HTTP server and temporary files as sources.
 */
package nl.rendaria.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import nl.rendaria.AppHost;
import nl.rendaria.AppTestRunner;
import nl.rendaria.model.sync.Artist;
import nl.rendaria.model.sync.Page;
import nl.rendaria.wonderfeel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The artists list with its search, and the info pages with each kind of page.
 */
@RunWith(AppTestRunner.class)
public class ArtistsAndPagesTest {

    /**
     * Holds the files the PDF test writes; they are removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Lays the list out first so a view holder exists for the position, clicks its row, and
     * returns the next started activity's intent, or null if the click started none.
     */
    private static Intent tap(android.app.Activity activity, RecyclerView list, int position) {
        AppHost.laidOut(list).findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Stores the artist at once; the list reads from storage.
     */
    private static Artist artist(long id, String name) {
        Artist artist = new Artist();
        artist._id = id;
        artist.name = name;
        return AppHost.put(artist);
    }

    /**
     * Not stored, so callers can set content, file or url first; parentId null makes it a
     * top-level page.
     */
    private static Page page(long id, String title, String type, Long parentId) {
        Page page = new Page();
        page._id = id;
        page.title = title;
        page.type = type;
        page.parentId = parentId;
        return page;
    }

    @Test
    public void artistsListSearchAndTap() throws Exception {
        artist(1, "10cc");
        artist(2, "zeta");
        artist(3, "2Pac");
        artist(4, "Abba");

        ArtistsActivity activity = Robolectric.buildActivity(ArtistsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The list loads in the background, so the test waits until all four artists are in.
        AppHost.until(() -> list.getAdapter().getItemCount() == 4);
        // Names without a leading number first, ignoring case, then by that number.
        assertEquals("Abba\nzeta\n2Pac\n10cc\n", AppHost.texts(AppHost.laidOut(list)));

        ((TextView) activity.findViewById(R.id.search)).setText("ab");
        // Typing "ab" leaves only Abba, so the filter ignores case.
        AppHost.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Abba\n", AppHost.texts(AppHost.laidOut(list)));

        Intent opened = tap(activity, list, 0);
        assertEquals(ArtistActivity.class.getName(), opened.getComponent().getClassName());
        // Row 0 of the filtered list is Abba, artist 4, handed over as a parcelable extra.
        assertEquals(4L, (long) ((Artist) opened.getParcelableExtra("extra_artist"))._id);

        // Cancelling the search brings back all four.
        activity.findViewById(R.id.cancel_search).performClick();
        assertTrue(AppHost.until(() -> list.getAdapter().getItemCount() == 4));
    }

    @Test
    public void pagesTabListsTopPagesAndAFolderListsItsChildren() throws Exception {
        // Page 2 has Info as its parent, so the top-level list has four pages and the folder only
        // one.
        Page info = AppHost.put(page(1, "Info", "folder", null));
        AppHost.put(page(2, "House rules", "text", 1L));
        AppHost.put(page(3, "Contact", "text", null));
        AppHost.put(page(4, "Map", "text", null));
        AppHost.put(page(5, "Tickets", "text", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("tab", "pages")).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        AppHost.until(() -> list.getAdapter().getItemCount() == 4);
        // Top-level pages are listed by title.
        assertEquals("Contact\nInfo\nMap\nTickets\n", AppHost.texts(AppHost.laidOut(list)));
        // The tiles are even: all as wide, and the columns as far apart as the rows.
        View[] tiles = new View[4];
        // Every tile is as wide as the first.
        for (int i = 0; i < 4; i++) {
            tiles[i] = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(tiles[0].getWidth(), tiles[i].getWidth());
        }
        // Tiles 0 and 1 share a row and tile 2 sits below tile 0, so the gap across a row must
        // equal the gap down a column.
        assertEquals(tiles[1].getLeft() - tiles[0].getRight(), tiles[2].getTop() - tiles[0].getBottom());

        // Position 1 is Info, the folder, in title order.
        Intent opened = tap(main, list, 1);
        assertEquals(PageFolderActivity.class.getName(), opened.getComponent().getClassName());

        // Opening the folder screen with the intent the tap produced, so it gets the same extras.
        PageFolderActivity folderActivity = Robolectric.buildActivity(PageFolderActivity.class, opened).setup().get();
        RecyclerView children = (RecyclerView) folderActivity.findViewById(R.id.recycler_view);
        AppHost.until(() -> children.getAdapter().getItemCount() == 1);
        assertEquals("House rules\n", AppHost.texts(AppHost.laidOut(children)));
        // The folder screen's toolbar shows the folder's title.
        assertEquals(info.title, ((Toolbar) folderActivity.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void eachPageTypeOpensItsScreen() throws Exception {
        Page text = page(1, "Contact", "text", null);
        text.content = "<p>Mail <b>us</b></p>";
        AppHost.put(text);
        Page image = page(2, "Map image", "file", null);
        image.file = "https://cdn.example/pages/plan.png";
        AppHost.put(image);
        Page pdf = page(3, "Map pdf", "file", null);
        pdf.file = "https://cdn.example/pages/plan.pdf";
        AppHost.put(pdf);
        Page web = page(4, "Tickets", "webpage", null);
        web.url = "https://tickets.example/";
        AppHost.put(web);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("tab", "pages")).setup().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view);
        AppHost.until(() -> list.getAdapter().getItemCount() == 4);

        // By title the rows are Contact, Map image, Map pdf, Tickets, so positions 0 to 3 are the
        // text, image, pdf and webpage pages.
        Intent opened = tap(main, list, 0);
        assertEquals(PageTextActivity.class.getName(), opened.getComponent().getClassName());
        PageTextActivity textActivity = Robolectric.buildActivity(PageTextActivity.class, opened).setup().get();
        // The HTML content is rendered, so tags are dropped from the displayed text.
        assertEquals("Mail us", ((TextView) textActivity.findViewById(R.id.text)).getText().toString().trim());

        assertEquals(PageImageActivity.class.getName(), tap(main, list, 1).getComponent().getClassName());
        assertEquals(PageFileActivity.class.getName(), tap(main, list, 2).getComponent().getClassName());

        // A webpage page starts no screen of the app; it sends a view intent for its url.
        opened = tap(main, list, 3);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://tickets.example/", opened.getDataString());
    }

    @Test
    public void imagePageShowsTheImageOrTheEmptyView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG held in memory, served below.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Image files come from the web; this server has the one image.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Only this path is served; other paths get the server's 404, which the missing image
        // relies on.
        server.createContext("/plan.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort();
        try {
            PageImageActivity activity = openFilePage(PageImageActivity.class, url + "/plan.png");
            assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

            activity = openFilePage(PageImageActivity.class, url + "/missing.png");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        } finally {
            // Stopped in finally so the server goes away even when an assertion fails.
            server.stop(0);
        }
    }

    /** Opens a file page's screen and waits until it has loaded the file. */
    private <T extends android.app.Activity> T openFilePage(Class<T> type, String file) throws InterruptedException {
        // The page is handed over as an extra rather than read from storage, so it needs no put.
        Page page = page(2, "Map", "file", null);
        page.file = file;
        T activity = Robolectric.buildActivity(type, new Intent(context, type).putExtra("extra_page", page)).setup().get();
        // The progress view goes away once loading ends, whatever the outcome, so this is the wait
        // for load.
        AppHost.until(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void filePageShowsAPdfFromItsUrlAndAnErrorForOtherFiles() throws Exception {
        File pdf = folder.newFile("plan.pdf");
        // A minimal PDF header and end marker is enough for the screen to show the file.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        PageFileActivity activity = openFilePage(PageFileActivity.class, pdf.toURI().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

        // A PDF named like a bundled asset: the asset, which is no PDF, is shown instead.
        File named = folder.newFile("mock_data.json");
        Files.write(named.toPath(), Files.readAllBytes(pdf.toPath()));
        activity = openFilePage(PageFileActivity.class, named.toURI().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());

        // Neither an asset nor a readable URL.
        File missing = new File(folder.getRoot(), "missing.pdf");
        activity = openFilePage(PageFileActivity.class, missing.toURI().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    }
}

/*
 * Runs MainActivity end to end under Robolectric against a local HTTP server that answers the
 * database read at /.json with a tree of three image URLs and every other path with one PNG. Each
 * test sets the host file, network state or tree before the activity starts, then pumps the main
 * looper with waitFor until the background results are posted back. Covers the grid's size and
 * cell layout, empty and failed starts reported by toasts, the tap that opens SelectedImageView,
 * and that screen's placeholder-then-image loading.
 */
package com.belbevik.pahaa.theshark.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.belbevik.pahaa.theshark.MainActivity;
import com.belbevik.pahaa.theshark.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The app as it starts, against a database tree and images served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    static final Path HOSTS = Paths.get("target/hosts");
    HttpServer server;
    String base;
    /**
     * Read by the handler on every request, so a test may replace it after serve and before the
     * activity starts, as emptyRootShowsEmptyGrid does.
     */
    String tree;

    @Before
    public void serve() throws Exception {
        Files.write(HOSTS, "127.0.0.1 www.google.com\n".getBytes());
        // Every request except the tree gets these bytes, so both grid and pager downloads
        // succeed.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/spinner_dots.png"));
        // Port 0 lets the system pick a free port, so base is only known once the server exists.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Only the exact path /.json gets the tree; /a.png, /p1.png or any other path get the
            // same PNG.
            byte[] body = path.equals("/.json") ? tree.getBytes() : png;
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Three keys, so three cells are expected; each URL points back at this server.
        tree = "{\"a\":\"" + base + "/a.png\",\"b\":\"" + base + "/b.png\",\"c\":\"" + base + "/c.png\"}";
        // The stub DatabaseReference builds its read URL from this property each time a listener
        // is added.
        System.setProperty("firebase.database.url", base);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 100 times, each sleeping 50 ms for background threads and then running
     * main-looper work due within 300 ms, so posted callbacks get delivered; after about 5 s of
     * sleeping with done still false the test fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The fragment MainActivity added on first creation, looked up by the content id it was added
     * under.
     */
    static PhotosFragment photos(MainActivity activity) {
        return (PhotosFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The grid gets its adapter only after the database read returns and its callback is posted,
     * so setupActivity alone is not enough.
     */
    MainActivity startWithGrid() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null);
        return activity;
    }

    @Test
    public void startShowsOneCellPerUrl() throws Exception {
        MainActivity activity = startWithGrid();
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        View cell = grid.getAdapter().getView(0, null, grid);
        // Each cell view from the adapter carries fixed 300 by 280 layout params.
        assertEquals(300, cell.getLayoutParams().width);
        assertEquals(280, cell.getLayoutParams().height);
    }

    @Test
    public void emptyRootShowsEmptyGrid() throws Exception {
        // JSON null reaches the app as a null value, yet the grid still gets an adapter, just with
        // no items.
        tree = "null";
        MainActivity activity = startWithGrid();
        assertEquals(0, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void noActiveNetworkLeavesGridEmpty() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network the app toasts and never sets an adapter, so no waiting is
        // needed.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.wifi_not_connected), ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) activity.findViewById(R.id.gridView)).getAdapter());
    }

    @Test
    public void failedLookupLeavesGridEmpty() throws Exception {
        Files.write(HOSTS, new byte[0]);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) activity.findViewById(R.id.gridView)).getAdapter());
    }

    /**
     * The 10 s JUnit timeout catches a setup that blocks for good; the 5 s check below catches one
     * that waits too long.
     */
    @Test(timeout = 10000)
    public void stalledLookupGivesUpWithToast() {
        // A do-nothing executor means no AsyncTask ever runs, so the lookup never answers; setup
        // must still return quickly and show the no-connection toast.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        long start = System.nanoTime();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingCellOpensPagerAtIt() throws Exception {
        MainActivity activity = startWithGrid();
        ((GridView) activity.findViewById(R.id.gridView)).performItemClick(null, 2, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectedImageView.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", -1));
        // The list must equal the fragment's own imageListURL, so the pager can page through every
        // cell and not only the tapped one.
        assertEquals(photos(activity).imageListURL, intent.getStringArrayListExtra("imglist"));
    }

    @Test
    public void pagerShowsPlaceholderThenImage() throws Exception {
        // Starts the pager screen directly with two URLs on this server and position 1 selected,
        // without going through the grid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectedImageView.class)
                .putExtra("id", 1)
                .putStringArrayListExtra("imglist", new ArrayList<>(Arrays.asList(base + "/p0.png", base + "/p1.png")));
        SelectedImageView activity = Robolectric.buildActivity(SelectedImageView.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.imagesViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ImageView image = (ImageView) pager.getChildAt(1).findViewById(R.id.img);
        // Until the download finishes the image shows spinner_dots, identified by the resource id
        // it was made from.
        assertEquals(R.drawable.spinner_dots, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Picasso swaps in its own drawable class once the image from this server arrives; the
        // class is compared by simple name because it is not public.
        waitFor(() -> image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
    }
}

/*
 * Sets the profile head photo twice, once through the camera item of the photo sheet and once
 * through the album. Each time it checks both the Photo value stored on the server and the colour
 * the profile screen then draws. The camera result is faked by writing a JPEG to the output URI
 * the activity asked for and returning RESULT_OK. The album reads its images from a
 * ContentProvider registered for the media authority, which lists the paths the test sets. Helpers
 * click sheet rows, toggle grid cells and sample the head view, and waitFor absorbs the
 * asynchronous upload and reload.
 */
package com.quaralia.mobileoa.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.quaralia.AppTestBase;
import com.quaralia.frame.R;
import com.quaralia.mobileoa.utils.FrmGalleryPreviewActivity;
import com.quaralia.mobileoa.utils.FrmShowAllPhotoActivity;
import com.selectphotos.a.PhotoSelector;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Head photo by camera and by album, uploaded, then loaded from the server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePhotoTest extends AppTestBase {

    /** MediaStore's images. */
    public static class Media extends ContentProvider {
        /**
         * Static so the test can fill it before registration; query reads it on each call.
         */
        static String[] paths;
        public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection, arguments and sort order, and returns only a DATA column
         * with one row per entry of paths, in array order.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String path : paths) c.addRow(new Object[] {path});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a solid 16x16 bitmap of the given colour as a JPEG at quality 100, then returns the
     * file's bytes as Base64, the form the server's Photo field is compared against.
     */
    private static String jpeg(String path, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Base64.getEncoder().encodeToString(Files.readAllBytes(Paths.get(path)));
    }

    /**
     * Renders the head view into a bitmap of its own size and reads the centre pixel. Callers
     * check one channel against a threshold because JPEG is lossy and exact values may shift.
     */
    private static int headPixel(Activity show) {
        View head = show.findViewById(R.id.userset_headImageView);
        Bitmap shot = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888);
        head.draw(new Canvas(shot));
        return shot.getPixel(head.getWidth() / 2, head.getHeight() / 2);
    }

    /**
     * Opens the photo sheet from its row, clicks the given entry of the latest dialog's item list,
     * and returns what was started for a result, or null if nothing was.
     */
    private static IntentForResult sheet(Activity show, int item) {
        show.findViewById(R.id.lin_userset_headimg).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.sheetItems)).getChildAt(item).performClick();
        return shadowOf(show).getNextStartedActivityForResult();
    }

    private static void toggle(Activity album, int item) {
        ((ViewGroup) album.findViewById(R.id.showallphoto_myGrid)).getChildAt(item).findViewById(R.id.toggle_button).performClick();
    }

    private String photoOnServer() {
        // Appending "" turns the JsonElement into its JSON text, so a string value keeps its
        // double quotes; that is why the comparisons wrap the Base64 in quotes, and a missing
        // field becomes "null".
        return server.data().getAsJsonArray("staff").get(0).getAsJsonObject().get("Photo") + "";
    }

    @Test
    public void cameraAndAlbumPhotosAreUploadedAndShownFromTheServer() throws Exception {
        loginStaff("zhangsan", "123456");
        MOAUserInfoShowActivity show = Robolectric.buildActivity(MOAUserInfoShowActivity.class).setup().get();

        // Sheet item 0 is the camera, and it asks for request code 0.
        IntentForResult camera = sheet(show, 0);
        assertEquals(0, camera.requestCode);
        // No camera runs: the test writes a red JPEG at the path of the EXTRA_OUTPUT URI and hands
        // the same intent back as a successful result.
        String red = jpeg(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), Color.RED);
        shadowOf(show).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> photoOnServer().equals('"' + red + '"'));
        waitFor(() -> Color.red(headPixel(show)) > 200);
        assertEquals("头像修改成功!", ShadowToast.getTextOfLatestToast());

        String dir = show.getFilesDir() + "/";
        String blue = jpeg(dir + "b.jpg", Color.BLUE);
        jpeg(dir + "g.jpg", Color.GREEN);
        // Index 0 is the blue image and index 1 the green one; toggling cell 0 later is expected
        // to pick the blue file.
        Media.paths = new String[] {dir + "b.jpg", dir + "g.jpg"};
        Robolectric.setupContentProvider(Media.class, "media");

        // The first album trip is cancelled from the right bar text. Finishing with an empty
        // static PhotoSelector.selectedPhotos shows that cancelling clears the shared selection
        // the next trip starts from.
        FrmShowAllPhotoActivity album = Robolectric.buildActivity(FrmShowAllPhotoActivity.class, sheet(show, 1).intent).setup().get();
        toggle(album, 0);
        album.getNbBar().nbRightText.performClick(); // 取消
        assertTrue(album.isFinishing() && PhotoSelector.selectedPhotos.isEmpty());

        IntentForResult pick = sheet(show, 1);
        // Album picks use request code 11.
        assertEquals(11, pick.requestCode);
        album = Robolectric.buildActivity(FrmShowAllPhotoActivity.class, pick.intent).setup().get();
        toggle(album, 0);
        // A second toggle goes past the one-photo limit, so it is refused with a toast and the
        // selection stays at one.
        toggle(album, 1);
        assertEquals("超出可选图片张数", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PhotoSelector.selectedPhotos.size());
        album.findViewById(R.id.showallphoto_preview).performClick();
        next(album, FrmGalleryPreviewActivity.class);
        album.findViewById(R.id.showallphoto_ok_button).performClick();
        // The album's own result code and result intent are passed to the profile screen as if the
        // album had returned to it.
        shadowOf(show).receiveResult(pick.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        waitFor(() -> photoOnServer().equals('"' + blue + '"'));
        waitFor(() -> Color.blue(headPixel(show)) > 200);
    }
}

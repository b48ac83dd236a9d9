/*
 * Base of the app's Robolectric tests. Before each test FileProvider's cached roots are cleared.
 * Static helpers start MainActivity, take the next started Intent, advance the main looper, and
 * write real images and PDFs onto the test's external storage. Media is a content provider that
 * records the paths passed to delete and answers any query with one row holding path; pages reads
 * a PDF back, so tests check real output.
 */
package com.zalderix.imagetopdf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** What the app's tests share: its start, and real images and PDFs to work on. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** FileProvider keeps its roots in a static cache, but each test has its own storage. */
    @Before
    public void forgetProviderRoots() throws Exception {
        // This is the private static field of the support library's FileProvider; clearing it
        // makes getUriForFile rebuild its roots from this test's storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static MainActivity startMain() {
        // setup runs create, start and resume and makes the window visible, so views are laid out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Intent next(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call gives the next one, or null
        // when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void idle() {
        // Moves the main looper's clock one second and runs the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** An image in the shared Pictures folder. */
    static File picture(String name, int width, int height) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        String format = name.endsWith(".png") ? "png" : "jpg";
        // Every pixel is black, and any name not ending in .png is written as JPEG;
        // picture("a.jpg", 40, 30) gives a 40 by 30 JPEG.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, file);
        return file;
    }

    static File pdf(File file, int pages) throws Exception {
        // The parent folder is made first so the FileOutputStream can open the file.
        file.getParentFile().mkdirs();
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        for (int i = 0; i < pages; i++) {
            document.newPage();
            document.add(new Paragraph("page " + (i + 1)));
        }
        document.close();
        return file;
    }

    /** The media store: its files by their DATA column, and the paths whose entries were dropped. */
    public static class Media extends ContentProvider {
        /**
         * Static, so every instance shares it and it must be set before the query it answers.
         */
        static String path;
        /**
         * Nothing here clears it, so paths from earlier deletes stay.
         */
        static final List<String> dropped = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The row has one value, so only one-column projections work and more columns make
            // addRow throw; the URI, selection and args are ignored.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Keeps the args as given, which for FileUtils.refreshFile is the file's absolute
            // path, and always reports one row deleted.
            dropped.addAll(Arrays.asList(args));
            return 1;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static int pages(File pdf) throws IOException {
        return new PdfReader(pdf.getPath()).getNumberOfPages();
    }
}

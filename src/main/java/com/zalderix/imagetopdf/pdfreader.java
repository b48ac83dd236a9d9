/*
 * A full-screen activity that shows the PDF named by the "pdf" string extra, with a banner ad when
 * one is configured. onCreate sets up the action bar, adds the banner chosen by the ads resource,
 * then turns the extra into a content URI or a File and hands it to PDFView.
 * getFilePathFromContentUri resolves content URIs that are not provider URIs through MediaStore.
 * The page-change and load callbacks are registered but empty, and the up button closes the
 * activity.
 */
package com.zalderix.imagetopdf;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import b.AdIds;
import b.BannerLoader;
import b.StartAppIds;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;

public class pdfreader extends AppCompatActivity implements OnPageChangeListener,
        OnLoadCompleteListener {
    PDFView pdfView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // Set before setContentView; if setting the flags fails, the activity carries on
            // without full screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (Exception e){
            e.getStackTrace();
        }
        setContentView(R.layout.pdfreader);
        // The support action bar is null when the theme provides none.
        if (getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.pdfreader));
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        LinearLayout adsView = findViewById(R.id.unitads);
        // "1" uses BannerLoader, "2" initialises StartApp and adds its Banner, "3" adds a 320x50
        // AdView. Any other value shows no banner, and ad errors in cases 2 and 3 are caught so
        // the PDF still loads.
        if(getResources().getString(R.string.ads).toLowerCase().equals("1")){
            BannerLoader.loadBanner(this,adsView);
        }else if(getResources().getString(R.string.ads).toLowerCase().equals("2")){
            try {
                StartAppSDK.init(this, StartAppIds.APP_ID, true);
                adsView.addView(new Banner(this));
            }catch (Exception e){e.getStackTrace();}
        }else if(getResources().getString(R.string.ads).toLowerCase().equals("3")){
            try{
                AdView adView = new AdView(this, AdIds.FB_BANNER, AdSize.BANNER_320_50);
                adsView.addView(adView);
                adView.loadAd();
            }catch (Exception e){e.getStackTrace();}
        }
        pdfView=findViewById(R.id.pdfView);
        if(getIntent().hasExtra("pdf")){
            try{
                // There are three input forms. A content URI containing ".provider" is read
                // through its provider. Another content URI is resolved to a path through
                // MediaStore. Anything else is parsed as a URI and its path used, so a plain
                // "/x/a.pdf" stays "/x/a.pdf".
                if (getIntent().getStringExtra("pdf").startsWith("content")&&getIntent().getStringExtra("pdf").contains(".provider")){
                    Uri contentUri = Uri.parse(getIntent().getStringExtra("pdf"));
                    viewFromUri(contentUri);
                }else {
                    File file=getIntent().getStringExtra("pdf").startsWith("content") ? new File(getFilePathFromContentUri(getApplicationContext(), Uri.parse(getIntent().getStringExtra("pdf")))) : new File(Uri.parse(getIntent().getStringExtra("pdf")).getPath());
                viewFromFile(file);
                }
            }catch (Exception e ){
                Toast.makeText(this,"Sorry, this PDF can't be opened.",Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Returns the DATA column of the first row for the URI, or "" if any step throws, such as a
     * null cursor. The cursor is closed either way.
     */
    public static String getFilePathFromContentUri(Context mContext, Uri contentUri){
        Cursor cursor = null;
        try {
            String filePath="";
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            cursor = mContext.getContentResolver().query(contentUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
            cursor.close();
            return filePath;
        }catch (Exception e){
            if (cursor != null) cursor.close();
            return  "";
        }
    }
    /**
     * Both loaders share one setup: start at page 0, render annotations, report page changes and
     * load completion to this activity, and add a scroll handle.
     */
    private void viewFromFile(File file){
        pdfView.fromFile(file).defaultPage(0).onPageChange(pdfreader.this).enableAnnotationRendering(true).onLoad(
                pdfreader.this).scrollHandle (new DefaultScrollHandle(pdfreader.this)).load();
    }
    private void viewFromUri(Uri uri){
        pdfView.fromUri(uri).defaultPage(0).onPageChange(pdfreader.this).enableAnnotationRendering(true).onLoad(pdfreader.this).scrollHandle (new DefaultScrollHandle(pdfreader.this)).load();
    }
    /**
     * Empty, but required by OnPageChangeListener; loadComplete below is likewise required by
     * OnLoadCompleteListener.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow just finishes, returning to whichever screen started the reader.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

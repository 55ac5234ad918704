/*
 * Turns views into bitmaps and moves bitmaps out of the app by sharing them through the system
 * chooser, scaling them down or encoding them as Base64. The View overload of shareViewWithSns
 * renders the view with getBitmapFromView. The Bitmap overload writes a PNG into the external
 * cache and exposes it through a FileProvider content URI that receiving apps are granted access
 * to.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class BitmapUtils {


    /**
     * The view must already have a non-zero size, because createBitmap throws
     * IllegalArgumentException for a width or height of 0.
     */
    public static Bitmap getBitmapFromView(View view) {
        if(view == null)
            return null;

        //Define a bitmap with the same size as the view
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        //Bind a canvas to it
        Canvas canvas = new Canvas(bm);
        // Painting the background, or white when there is none, under the view means its
        // transparent pixels show that color in the bitmap.
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bm;

    }

    /**
     * Every share reuses one file name in the external cache, so each call overwrites the previous
     * image. Any exception is printed and no chooser appears. A failed file write returns before
     * the URI is built.
     */
    public static void shareViewWithSns(Context context, Bitmap bitmap) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("image/png");

            // save it to temporary path
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            File f = new File(context.getExternalCacheDir() + "/temporary_file.png");
            try {
                f.createNewFile();
                try (FileOutputStream fo = new FileOutputStream(f)) {
                    fo.write(bytes.toByteArray());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // The authority must match a FileProvider declared for this package with that suffix,
            // or getUriForFile throws IllegalArgumentException.
            Uri screenshotUri = FileProvider.getUriForFile(
                    context, context.getPackageName() + ".fileprovider", f);

            intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent grantIntent = Intent.createChooser(intent, "Share Image");

            // grant the URI permission to every activity that can handle the chooser
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(grantIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, screenshotUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
            }

            context.startActivity(grantIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareViewWithSns(Context context, View view) {
        try {
            Bitmap bitmap = getBitmapFromView(view);
            shareViewWithSns(context, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales so the longer side is at most maxResolution while the aspect ratio holds; for
     * example, 4000x3000 with 1000 gives rate 0.25 and 1000x750. A square image takes the height
     * branch. An image already within the limit keeps its size but still comes back from
     * createScaledBitmap.
     */
    public static Bitmap resizeBitmapImage(Bitmap source, int maxResolution)
    {
        int width = source.getWidth();
        int height = source.getHeight();
        int newWidth = width;
        int newHeight = height;
        float rate = 0.0f;

        if (width > height)
        {
            if (maxResolution < width)
            {
                rate = maxResolution / (float) width;
                newHeight = (int) (height * rate);
                newWidth = maxResolution;
            }
        }
        else
        {
            if (maxResolution < height)
            {
                rate = maxResolution / (float) height;
                newWidth = (int)(width * rate);
                newHeight = maxResolution;
            }
        }
        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true);
    }

    /**
     * Returns "" for a null bitmap; NO_WRAP keeps the Base64 output on one line.
     */
    public static String getBase64ImageString(Bitmap bitmap) {
        String ret = "";
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

            ret = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        }
        return ret;
    }
}

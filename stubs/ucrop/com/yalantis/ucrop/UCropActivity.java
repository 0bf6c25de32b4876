// Stand-in for UCropActivity of uCrop (com.github.yalantis:ucrop, not served): a plain screen with the
// toolbar title and background the options ask for. On start it takes the largest centred region of the
// source with the asked aspect ratio, scales it down to the size limit, writes it as JPEG to the output
// Uri and finishes with RESULT_OK and that Uri (RESULT_CANCELED when the source can't be read or written).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        TextView title = new TextView(this);
        title.setText(in.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR));
        title.setBackgroundColor(in.getIntExtra(UCrop.Options.EXTRA_UCROP_ROOT_VIEW_BACKGROUND_COLOR, 0xFF000000));
        title.setTextColor(in.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, 0xFFFFFFFF));
        setContentView(title);

        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap cropped = null;
        try (InputStream stream = open(source)) {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            if (bitmap != null) {
                cropped = crop(bitmap,
                        in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f), in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                        in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            }
        } catch (Exception ignored) {
        }
        if (cropped == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try (OutputStream out = create(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private InputStream open(Uri uri) throws java.io.IOException {
        if ("file".equals(uri.getScheme())) return new java.io.FileInputStream(uri.getPath());
        return getContentResolver().openInputStream(uri);
    }

    private OutputStream create(Uri uri) throws java.io.IOException {
        if ("file".equals(uri.getScheme())) return new java.io.FileOutputStream(uri.getPath());
        return getContentResolver().openOutputStream(uri);
    }

    /** Centre crop to ratioX:ratioY (none when either is 0), then scale to fit maxX x maxY (none when 0). */
    static Bitmap crop(Bitmap src, float ratioX, float ratioY, int maxX, int maxY) {
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = h;
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) cw = Math.round(h * ratioX / ratioY);
            else ch = Math.round(w * ratioY / ratioX);
        }
        Bitmap region = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        float scale = 1f;
        if (maxX > 0 && cw > maxX) scale = Math.min(scale, (float) maxX / cw);
        if (maxY > 0 && ch > maxY) scale = Math.min(scale, (float) maxY / ch);
        if (scale >= 1f) return region;
        return Bitmap.createScaledBitmap(region, Math.max(1, Math.round(cw * scale)), Math.max(1, Math.round(ch * scale)), true);
    }
}

/*
 * Picasso calls transform with the loaded bitmap and uses key to tell cached results apart, so the
 * margin is part of the key.
 */
package as.hinch.tw;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Crops the image to a circle on its centre square, margin pixels inside its edge.
 */
public class RoundedTransformation implements Transformation {
    private final int margin;

    public RoundedTransformation(int margin) {
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centre crop: a 200x100 source gives size 100 and offsets (50, 0).
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The radius is half the side minus the margin. For example, size 100 with margin 4 gives
        // 50 - 4 = 46.
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f - margin, paint);
        // createBitmap can return the source itself when no crop is needed, and the source is
        // recycled just below.
        if (squared != source) {
            squared.recycle();
        }
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "rounded(margin=" + margin + ")";
    }
}

/*
 * Picasso transformation that shrinks or grows a bitmap so its quality-100 JPEG encoding comes out
 * near 100 KB, scaling both sides by one factor and recycling the source when a new bitmap
 * replaces it.
 */
package com.aldalio.athena_android.athtools.htmlfortext.imageload;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class CompressTransformation implements Transformation {


    @Override
    public Bitmap transform(Bitmap source) {
        return WeChatBitmapToByteArray(source);//微信压缩
    }

	@Override    
	public String key() {     
		return "CompressTransformation";
	}

	/**
	 * 使用微信压缩方式：按约 100KB 的目标大小等比缩放图片
	 */
	private   Bitmap WeChatBitmapToByteArray(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		float len = baos.toByteArray().length;
		// Area scales with the square of the side, so 409600 bytes give sqrt(0.25) = 0.5 and
		// 1000×800 becomes 500×400; an encoding under 100 KB gives a ratio above 1.
		float ratio = (float) Math.sqrt(100 * 1024 / len);//用目标size/原始size开平方，就是新bitmap大小的边长比
		Matrix matrix = new Matrix();
		matrix.setScale(ratio, ratio);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix, true);
		baos.reset();    //重置 baos 即清空 baos
		newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		if (bitmap != newBitmap) {
			bitmap.recycle();
		}
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return newBitmap;
	}
}

/*
 * Fetches images over HTTP and writes the bytes to disk before decoding them. downloadBitmap
 * streams a response body into the ImageFileCache path for that URL and then decodes it back
 * through ImageFileCache.getImage, so later disk lookups can find it. getPicFromServer is a
 * separate static path that copies a URL's body into one fixed file under DomainConfig.CACHE_DIR.
 * The other helpers rescale bitmaps by fixed factors, pick a power-of-two sample size for
 * decoding, and wrap a stream so that skip keeps making progress.
 */
package com.jallevio.client.utils.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.jallevio.client.common.config.DomainConfig;
import com.jallevio.client.utils.HttpClientUtils;
import com.jallevio.client.utils.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageGetFromHttp {
	private static final String TAG = "ImageGetFromHttp";

	/**
	 * Fixed scale factors for small and big: a 100x100 bitmap becomes 80x80 or 150x150.
	 */
	private static final float SMALL_SIZE = 0.8f;
	private static final float BIG_SIZE = 1.5f;

	private static Bitmap small(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(SMALL_SIZE, SMALL_SIZE);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
		        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	private static Bitmap big(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(BIG_SIZE, BIG_SIZE);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0,
		        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

    /**
     * 从网络下载图片并保存到本地
     */
    public static File getPicFromServer(String pathstr) {
        File file = null;
        HttpURLConnection conn = HttpClientUtils.createConn(pathstr);
        InputStream is = null;
        BufferedInputStream bis = null;
        FileOutputStream fos = null;

        try {
            // Without mounted external storage nothing is downloaded, and null is returned because
            // file is still null.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                is = conn.getInputStream();
                file = new File(DomainConfig.CACHE_DIR);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The File is assigned before any bytes are copied. After a read or write
                // IOException null is returned instead.
                file = new File(DomainConfig.CACHE_DIR, "cover.cach");
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                int len = 0;
                int bufferSize = 1024;
                byte[] buffer = new byte[bufferSize];
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            Logger.d(TAG, "error from downLoadApk() \uff1a" + e.toString());
            file = null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                Logger.e(TAG, "IOException with close stream: e = " + e.toString());
            }
        }

        return file;
    }

	/**
	 * 直接从网络上获取资源
	 * 
	 * @param uri
	 */
	public Bitmap downloadBitmap(String uri) {
		Bitmap bitmap = null;

		final HttpClient client = new DefaultHttpClient();
		// The disk path comes from the unencoded uri, which is the same string later passed to
		// getImage.
		String filePath = ImageFileCache.getFilePath(uri);

		HttpGet getRequest = null;
		try {
			// Spaces are percent-encoded because HttpGet rejects a URI that contains raw spaces.
			getRequest = new HttpGet(uri.replaceAll(" ", "%20"));
			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				// Any status other than 200 returns null; the finally block below still shuts down
				// the client.
				return bitmap;
			}

			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					ImageFileCache.saveBitmap(inputStream, filePath);
					// The bitmap is decoded from the saved file rather than from the network
					// stream, because saveBitmap has already consumed that stream.
					bitmap = ImageFileCache.getImage(uri);
				} catch (IOException e) {
					Logger.e(TAG, "IOException: " + e.toString());
				} finally {
					try {
						if (inputStream != null) {
							inputStream.close();
						}
						// consumeContent releases the entity, so the connection can be freed even
						// if saving stopped early.
						entity.consumeContent();
					} catch (IOException e) {
						Logger.e(TAG, "IOException with close inputStream: e = " + e.toString());
					}
				}
			}
		} catch (IOException e) {
			// Each failure aborts the request and leaves bitmap null, so callers see null rather
			// than an exception from here.
			if (getRequest != null) {
				getRequest.abort();
			}
		} catch (IllegalStateException e) {
			if (getRequest != null) {
				getRequest.abort();
			}
		} catch (Exception e) {
			if (getRequest != null) {
				getRequest.abort();
			}
		} finally {
			if (client != null) {
				// Each call builds its own DefaultHttpClient, so its connection manager is shut
				// down on every path, success or failure.
				client.getConnectionManager().shutdown();
			}
		}
		return bitmap;
	}
	
    /**
     * Returns the largest power of two that keeps both halved dimensions above the request;
     * options must already hold outWidth and outHeight. Example: 2000x1000 with a 400x200 request
     * gives halves of 1000x500. The loop doubles 1 to 2 to 4 and stops because 500/4=125 is not
     * above 200. The result is 4, which decodes to 500x250.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
 
            // Calculate the largest inSampleSize value thatis a power of 2 and keeps both
            // height and width largerthan the requested height and width.
            while ((halfHeight / inSampleSize) >reqHeight
                    && (halfWidth / inSampleSize) >reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

	/**
	 * Wraps a stream whose skip may return 0 before the end, so that the full requested skip is
	 * still attempted.
	 */
	class FlushedInputStream extends FilterInputStream {
		public FlushedInputStream(InputStream inputStream) {
			super(inputStream);
		}

		@Override
		public long skip(long n) throws IOException {
			long totalBytesSkipped = 0L;
			while (totalBytesSkipped < n) {
				long bytesSkipped = in.skip(n - totalBytesSkipped);
				// A zero skip is not taken as the end of the stream; reading one byte tells a
				// stall from a real EOF and moves forward by one byte.
				if (bytesSkipped == 0L) {
					int readByte = read();
					if (readByte < 0) {
						break; // we reached EOF
					} else {
						bytesSkipped = 1; // we read one byte
					}
				}
				totalBytesSkipped += bytesSkipped;
			}
			return totalBytesSkipped;
		}
	}
}

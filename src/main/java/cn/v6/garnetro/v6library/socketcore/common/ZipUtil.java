/*
 * Converts byte arrays to and from raw deflate data, and extracts a zip archive into a folder.
 * Deflater and Inflater both use nowrap mode, so there is no zlib header or checksum, and output
 * of compress is meant to be fed to inflate, as main does after a Base64 round trip. compress and
 * unZipFile print their errors and do not throw, while inflate throws.
 */
package cn.v6.garnetro.v6library.socketcore.common;

import cn.v6.garnetro.v6library.basecoder.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Zip压缩解压Util
 */
public class ZipUtil {
	/**
	 * 解压缩（nowrap格式）
	 * 
	 * @param data 压缩数据
	 * @return 解压后的数据
	 * @throws IOException
	 */
	public static byte[] inflate(byte[] data) throws DataFormatException, IOException {
		byte[] output;
		// nowrap true matches the Deflater in compress, which writes raw deflate data.
		Inflater inflater = new Inflater(true);
		ByteArrayOutputStream bos = null;

		try {
			inflater.setInput(data);
			bos = new ByteArrayOutputStream(data.length);
			byte[] buffer = new byte[1024];
			for (;;) {
				if (inflater.finished())
					break;

				int count = inflater.inflate(buffer);
				bos.write(buffer, 0, count);
				// A zero count means no progress was made, for example when more input or a
				// dictionary is needed, so the loop stops and returns the bytes gathered so far.
				if (count == 0) {
					break;
				}
			}
			bos.close();

			output = bos.toByteArray();
		} finally {
			// end() frees the Inflater's native resources and runs even when inflate throws
			// DataFormatException.
			inflater.end();
			if (bos != null)
				bos.close();
		}

		return output;
	}

	/**
	 * 压缩（nowrap格式），出错时返回原数据
	 * 
	 * @param data 原数据
	 * @return 压缩后的数据
	 */
	public static byte[] compress(byte[] data) {
		// Starts as the input, so any failure below returns the uncompressed bytes, which a caller
		// cannot tell apart from a success.
		byte[] output = data;
		Deflater compresser = new Deflater(Deflater.BEST_COMPRESSION, true);
		compresser.reset();
		compresser.setInput(data);
		// finish() marks all input as given, so finished() turns true once the last compressed
		// bytes have been drained.
		compresser.finish();
		ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);

		try {
			byte[] buf = new byte[1024];
			while (!compresser.finished()) {
				int i = compresser.deflate(buf);
				bos.write(buf, 0, i);
			}

			output = bos.toByteArray();

		} catch (Exception e) {
			output = data;
			e.printStackTrace();
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		compresser.end();
		return output;
	}

	
	/**
	 * 解压缩一个文件，出错时只打印异常
	 * 
	 * @param zipFile
	 *            压缩文件
	 * @param folderPath
	 *            解压缩的目标目录
	 */
	public static void unZipFile(String zipFile, String folderPath) {
		ZipFile zf = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			zf = new ZipFile(zipFile);
			
			for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements();) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String zipEntryName = entry.getName();
				// Entries whose names contain "../" are skipped and nothing is written for them.
				if (zipEntryName.contains("../"))
					continue;
				
				File outFile = new File(folderPath + File.separator + zipEntryName);
				// Names ending in "/" are directory entries, so only the folder is created.
				if (zipEntryName.endsWith("/")) {
					outFile.mkdirs();
					continue;
				}

				// 确保压缩文件包含要创建的文件的路径，如果不存在就创建它
				File folders = outFile.getParentFile();
				if (folders != null)
					folders.mkdirs(); // 创建该压缩文件中包含的文件的全路径
				
				in = zf.getInputStream(entry);
				out = new FileOutputStream(outFile);
				
				byte[] buf1 = new byte[1024];
				int len;
				while ((len = in.read(buf1)) >= 0) {
					out.write(buf1, 0, len);
				}
				// Close the file and stream
				in.close();
				out.close();
			}
			zf.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (zf != null)
					zf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// test
	public static void main(String[] args) throws Exception {
		String msg = "{\"flag\":\"001\",\"content\":{\"typeID\":\"1413\",\"content\":[{\"typeID\":1304,\"tm\":1371780782,\"fid\":\"37196161\",\"frid\":\"47582933\",\"from\":\"979099497\",\"content\":{\"num\":1}}]}}";
		byte[] z = ZipUtil.compress(msg.getBytes());

		byte[] decode = Base64.encodeBase64(z, false);
		String decode1 = new String(decode);
		// The three swaps to '(', ')' and '@' are undone by the next three, so decode7 equals
		// decode1 whenever the encoded text contains none of those characters.
		String decode2 = decode1.replaceAll("\\+", "(");
		String decode3 = decode2.replaceAll("/", ")");
		String decode4 = decode3.replaceAll("=", "@");
		String decode5 = decode4.replaceAll("\\(", "+");
		String decode6 = decode5.replaceAll("\\)", "/");
		String decode7 = decode6.replaceAll("@", "=");
		
		byte[] decodeBase64 = Base64.decodeBase64(decode7.getBytes());
		
		byte[] y = ZipUtil.inflate(decodeBase64);
		String xyz = new String(y);
	}
}

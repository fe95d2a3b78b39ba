/*
 * Stores and loads per-character drawing data as gzip-compressed assets. getZipName turns a
 * character string into a hex-based asset name, and getSvgString opens that asset, reads it into a
 * String and gunzips it. DoZip is the batch step that builds those files from raw files on
 * external storage, using readString, compress, getZipName and saveString. compress and uncompress
 * carry the gzip bytes inside a String by mapping each byte to one ISO-8859-1 char, so the two
 * must be used as a pair.
 */
package com.rallelio.hanzi.util;

import android.content.res.AssetManager;

import com.rallelio.hanzi.BtAPP;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// 汉字压缩-Hanzi Uncompresss,Hanzi Compress--
public class ZipUtil {

     // 二进制转字符串
    public static String printHexString(byte[] b) {
           // Each byte becomes exactly two lowercase hex digits, so the result is twice as long as
           // the array; an empty array gives "".
           String result = "";
           for (int i=0; i<b.length; i++)
           {
              // The & 0xFF mask turns a negative byte into 0..255, so -1 gives "ff" rather than a
              // sign-extended value.
              String hex = Integer.toHexString(b[i] & 0xFF);
              if (hex.length() == 1)
              {
                  // Single-digit values are zero-padded: the byte 10 gives "a", which becomes
                  // "0a".
                  hex = '0' + hex;
              }
              result += hex.toLowerCase();
           }
           return result;
    }
    
    public static String getZipName(String zhi)
    {
    	// The bytes come from the platform default charset, so the same character maps to the same
    	// name only where that charset matches the one used when the files were built.
    	return "z" + printHexString(zhi.getBytes()) + ".zdata";
    }
    
    public static String getSvgString(String zhi)
    {
    	// An exception anywhere below is printed and leaves str as "", but a failed read in
    	// readStringIS yields null, which uncompress passes straight through.
    	String str = "";
    	String zipname = getZipName(zhi);
    	try{
    	AssetManager assetManager = BtAPP.getInstance().getAssets();
    	
			InputStream infile = assetManager.open(zipname);
			String outputStr = ZipUtil.readStringIS(infile);
			// The asset text must be the ISO-8859-1 form that compress produced, since uncompress
			// re-encodes it that way to get the gzip bytes back.
			str = ZipUtil.uncompress(outputStr);
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
		return str;
    }
	
    //用于原始数据转换
    public static void DoZip()
    {    	
		// Reads every plain file in rootdir and writes one compressed file per input into
		// outputdir; both directories are fixed paths.
		String rootdir = "/mnt/sdcard/hanzi/svgdata/";
		String outputdir = "/mnt/sdcard/hanzi/zdata/";
		File root = new File(rootdir);
		// listFiles returns null when rootdir is missing or not a directory, and the method then
		// does nothing.
		File[] allFiles = root.listFiles();
		if (allFiles == null)
		{
			return;
		}
		for (int i = 0; i < allFiles.length; i++)
		{
			File file = allFiles[i];
			if (file.isFile())
			{
				try {
					String inputStr = ZipUtil.readString(file.getAbsolutePath());
					// The ".data" suffix is removed before hashing, so "abc.data" gets the same
					// name that getZipName("abc") gives at lookup time; every occurrence of
					// ".data" in the name is removed, not just a trailing one.
					String outfilename = getZipName(file.getName().replace(".data", ""));
					String outputStr = ZipUtil.compress(inputStr);
					// A failure on one file is printed and the loop goes on to the next; a false
					// return from saveString is ignored.
					ZipUtil.saveString(outputStr, outputdir, outfilename);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
		
    }
    
        public static String compress(String str) throws IOException {
               // Null and empty input are returned unchanged, and uncompress does the same, so the
               // round trip keeps them.
               if (str == null || str.length() == 0) {
                  return str;
               }
               ByteArrayOutputStream out = new ByteArrayOutputStream();
               GZIPOutputStream gzip = new GZIPOutputStream(out);
               gzip.write(str.getBytes());
               // close finishes the gzip stream and writes its trailer; reading out before this
               // would give an incomplete stream.
               gzip.close();
               // ISO-8859-1 maps each byte 0..255 to one char, so the String's length equals the
               // compressed byte count and no byte is lost.
               return out.toString("ISO-8859-1");
        }
     
         public static String uncompress(String str) throws IOException {
               if (str == null || str.length() == 0) {
                   return str;
               }
               ByteArrayOutputStream out = new ByteArrayOutputStream();
               // Reverses the byte-to-char mapping of compress to recover the exact gzip bytes.
               ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
               GZIPInputStream gunzip = new GZIPInputStream(in);
               byte[] buffer = new byte[256];
               int n;
               // Reads in 256-byte chunks until read returns -1 at the end of the gzip data.
               while ((n = gunzip.read(buffer)) >= 0) {
                   out.write(buffer, 0, n);
               }
               // toString()使用平台默认编码，也可以显式的指定如toString("GBK")
               return out.toString();
            }
         
       public static String readString(String path)
       {
    	   try {
				File readfile = new File(path);
				FileInputStream istream = new FileInputStream(readfile);
				byte[] buffer = new byte[1024];
				int len;
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				while ((len = istream.read(buffer)) != -1) {
					ostream.write(buffer, 0, len);
				}
				// Decodes the whole file with the platform default charset; any exception,
				// including a missing file, returns null.
				String outStr = new String(ostream.toByteArray());
				istream.close();
				ostream.close();
				return outStr;
			} catch (Exception e) {
				return null;
			}
       }
       
       /**
        * Same as readString but on an already open stream, which it closes once it has read to the
        * end; on an exception it returns null and the stream may be left open.
        */
       public static String readStringIS(InputStream istream)
       {
    	   try {
				
				byte[] buffer = new byte[1024];
				int len;
				ByteArrayOutputStream ostream = new ByteArrayOutputStream();
				while ((len = istream.read(buffer)) != -1) {
					ostream.write(buffer, 0, len);
				}
				String outStr = new String(ostream.toByteArray());
				istream.close();
				ostream.close();				
				return outStr;
			} catch (Exception e) {
				return null;
			}
       }
       public static boolean saveString(String data, String filedir, String filename)
       {
   		         try
   		         {
   			       File saveFile = new File(filedir,filename);
   			       FileOutputStream outStream = new FileOutputStream(saveFile);
   			       // Creates or overwrites the file; the directory must already exist, or the
   			       // constructor throws and false is returned.
   			       outStream.write(data.getBytes());
   			       outStream.close();
   			       return true;
   		         }
   		         catch (Exception e)
   		         {
   			
   		          }
   		       // Reached only when an exception was caught, which is then dropped without output.
   		       return false;

       }
         
       /**
        * Takes no arguments, so the JVM cannot use it as a program entry point; it prints a sample
        * string, its compressed form and the restored string, each with its length.
        */
       public static void main() throws IOException{
             String temp = "l;jsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770bsafljsdoeiuoksjdfpwrp3oiruewoifrjewflk\u6211\u7684\u5f97\u5230\u5580\u5580\u5580 \u770b\u770b\u770b\u770b\u770b\u770b\u770b\u770b  ";

                   System.out.println("原字符串=" + temp);
                   System.out.println("原长=" + temp.length());
                   String temp1 = ZipUtil.compress(temp);
                   System.out.println("压缩后的字符串=" + temp1);
                   System.out.println("压缩后的长=" + temp1.length());
                   String temp2 = ZipUtil.uncompress(temp1);
                   System.out.println("解压后的字符串=" + temp2);
                   System.out.println("解压后的长=" + temp2.length());

          }
}

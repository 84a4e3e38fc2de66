/*
 * Reads metadata from images, videos and asset files: EXIF GPS rationals become signed decimal
 * degrees, EXIF date and camera tags become display strings, coordinates become an address through
 * Geocoder, and video files yield their date metadata. There are two GPS paths: getPhotoLocation
 * gives a LatLng of 0,0 when data is missing, while getImgLocation relies on dms2Dbl, whose 999
 * result makes it return null. Most readers catch I/O or parsing failures and return a fallback
 * value. getVideoTime instead lets setDataSource errors reach the caller, after releasing the
 * retriever.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Locale;

public class CameraInformationUtils {

    /**
     * 函数功能：从文件中加载数据
     * 输入参数：文件地址 上下文
     * 返回参数：String加载的数据
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // No separator is appended, so line breaks are dropped from the returned text.
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IOException the text read so far, possibly an empty string, is returned;
        // try-with-resources has already closed the stream.
        return stringBuilder.toString();
    }

    /**
     * Returns 0,0 when the four GPS tags are not all present or cannot be read. Because lat and
     * lon start at 0 and are converted one after the other, a failure on the longitude leaves a
     * converted latitude paired with longitude 0.
     */
    public static LatLng getPhotoLocation(String photoPath) {
        ExifInterface exif;
        String tagTime;
        String tagModel;
        String tagMake;
        float lat = 0;
        float lon = 0;
        try {
            exif = new ExifInterface(photoPath);
            tagTime = exif.getAttribute(ExifInterface.TAG_DATETIME);//拍摄时间
            tagMake = exif.getAttribute(ExifInterface.TAG_MAKE);//设备制造商
            tagModel = exif.getAttribute(ExifInterface.TAG_MODEL);//设备型号
            String latValue = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE);//纬度
            String lngValue = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);//经度
            String latRef = exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lngRef = exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            if (latValue != null && latRef != null && lngValue != null && lngRef != null) {
                try {
                    lat = convertRationalLatLonToFloat(latValue, latRef);
                    lon = convertRationalLatLonToFloat(lngValue, lngRef);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new LatLng(lat, lon);
    }

    /**
     * Parses the EXIF triple "deg/den,min/den,sec/den". For example, "40/1,30/1,0/1" with ref "W"
     * gives 40 + 30/60 + 0/3600 = 40.5, then -40.5. Fewer than three comma parts, or a part
     * without "/", throws ArrayIndexOutOfBoundsException, which the outer catch in
     * getPhotoLocation absorbs.
     */
    private static float convertRationalLatLonToFloat(String rationalString, String ref) {
        String[] parts = rationalString.split(",");

        String[] pair;
        pair = parts[0].split("/");
        double degrees = SystemUtil.safeConvert(pair[0].trim()) / SystemUtil.safeConvert(pair[1].trim());

        pair = parts[1].split("/");
        double minutes = SystemUtil.safeConvert(pair[0].trim()) / SystemUtil.safeConvert(pair[1].trim());

        pair = parts[2].split("/");
        double seconds = SystemUtil.safeConvert(pair[0].trim()) / SystemUtil.safeConvert(pair[1].trim());

        double result = degrees + (minutes / 60) + (seconds / 3600);
        // Only the exact letters S and W flip the sign; getImgLocation checks with contains
        // instead.
        if (ref.equals("S") || ref.equals("W")) {
            return (float) -result;
        }
        return (float) result;
    }


    /**
     * 描述 : 获取设备型号
     */
    public static String getImgModel(String photoPath) {
        String tagMake = null;
        String tagModel = null;
        File file = new File(photoPath);
        // The File constructor of ExifInterface is used only on Android Q and later. Tags left
        // null, including both tags below Q, appear as the text null in the joined result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ExifInterface exifInterface = new ExifInterface(file);
                tagMake = exifInterface.getAttribute(ExifInterface.TAG_MAKE);//设备制造商
                tagModel = exifInterface.getAttribute(ExifInterface.TAG_MODEL);//设备型号
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tagMake + " " + tagModel;
    }

    /**
     * 描述 : 获取图片拍摄时间
     */
    public static String getImgTime(String photoPath) {
        File file = new File(photoPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ExifInterface exifInterface = new ExifInterface(file);
                String time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);//拍摄时间

                if (time != null) {
                    if (!time.equals("")) {
                        // The EXIF value has the form "YYYY:MM:DD HH:MM:SS". The date part gets
                        // dashes and the time is cut to HH:MM, giving "YYYY-MM-DD HH:MM". The
                        // length check keeps substring from failing on a time part shorter than
                        // five characters.
                        String[] array1 = time.split(" ");
                        if (array1.length > 1 && array1[1].length() >= 5) {
                            String day = array1[0].replace(":", "-");
                            String time1 = array1[1].substring(0, 5);
                            return day + " " + time1;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached below Android Q, when the tag is absent, empty or malformed, or when the file
        // could not be read.
        return null;
    }

    /**
     * 描述 : 获取拍摄地址
     */
    public static String getImgAddress(Context context, double latitude, double longitude) {
        Geocoder geocoder;
        geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addList;
        StringBuilder builder = new StringBuilder();
        try {
            // Only one match is requested. A null list or a geocoder failure ends in the empty
            // catch, leaving an empty string.
            addList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addList.size() > 0) {
                Address address = addList.get(0);
                for (int i = 0; i <= Math.min(2, address.getMaxAddressLineIndex()); i++) {
                    builder.append(address.getAddressLine(i));
                }
            }
        } catch (Exception e) {
        }
        return builder.toString();
    }

    /**
     * 描述 : 获取经纬度
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Location getImgLocation(String photoPath) {
        File file = new File(photoPath);
        String latValue = "";
        String lngValue = "";
        String latRef = "";
        String lngRef = "";
        try {
            ExifInterface exifInterface = new ExifInterface(file);
            latValue = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);//纬度
            lngValue = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);//经度
            latRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            lngRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A tag that is missing or unreadable reaches dms2Dbl as null or empty, which yields 999.
        // Any value above 180 is treated as unparsed and the method returns null, so callers must
        // handle a null Location.
        double latNum = dms2Dbl(latValue);
        if (latNum > 180) {
            return null;
        }
        double lngNum = dms2Dbl(lngValue);
        if (lngNum > 180) {
            return null;
        }
        // The sign comes from the reference tag containing S or W; a missing reference leaves the
        // value positive.
        double lat = latRef != null && (latRef.contains("S")) ? -latNum : latNum;
        double lng = lngRef != null && (lngRef.contains("W")) ? -lngNum : lngNum;
        Location location = new Location("exif");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /**
     * 描述 : dms转换成double；无法解析时返回 999（已解析的部分会保留在结果中）
     */
    public static double dms2Dbl(String latAndLng) {
        // The result stays 999 only when the degrees part fails, including a null input. Failures
        // in the minutes or seconds keep the partial sum. Example: "30/1,15/1,36/1" gives 30 +
        // 15/60 + 36/3600 = 30.26.
        double result = 999;
        try {
            String[] arr = latAndLng.split(",", 3);
            String s = arr[0];
            String[] split = s.split("/", 2);
            result = SystemUtil.safeConvert(split[0]) / SystemUtil.safeConvert(split[1]);
            String s1 = arr[1];
            split = s1.split("/", 2);
            result += SystemUtil.safeConvert(split[0]) / SystemUtil.safeConvert(split[1]) / 60;
            String s2 = arr[2];
            split = s2.split("/", 2);
            result += SystemUtil.safeConvert(split[0]) / SystemUtil.safeConvert(split[1]) / 3600;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Only space, tab, carriage return and line feed count as blank, so text made of other
     * whitespace, such as a non-breaking space, is not empty.
     */
    public static boolean isEmpty(String input) {
        if (null == input || "".equals(input)) return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 描述 : 获取时间
     */
    public static String getVideoTime(String photoPath) {
        File file = new File(photoPath);
        // release runs in finally even when setDataSource throws; that exception still reaches the
        // caller. extractMetadata returns null when the file has no date key.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(file.getAbsolutePath());
            return retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
        } finally {
            try {
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

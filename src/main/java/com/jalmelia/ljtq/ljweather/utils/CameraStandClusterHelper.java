/*
 * Groups camera stands into buckets for map markers. With a radius of zero or less, stands are
 * grouped by their exact lat/lon strings. Otherwise each stand is projected to screen pixels and
 * grouped greedily around seed points. Both paths fill a bucket's seats first and only then call
 * refreshUniquePosMeta and pickCoverUrl, since both read the finished seat list. Null stands are
 * skipped, and in screen mode so are stands whose projection throws.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

/**
 * 摄像头站点聚合：按经纬度或屏幕距离把站点合并为 {@link ClusterBucket}，供地图 Marker 使用。
 * <p>
 * 屏幕距离由 {@code Projection#toScreenLocation} 计算，阈值为像素半径。
 * </p>
 * 同一经纬度仅 1 枚 {@link CameraFirstListEntity.CameraStand} 也会生成一个单例 Bucket，避免地图上遗漏。
 */
public final class CameraStandClusterHelper {
    /** 默认合并阈值（像素）。 */
    public static final int DEFAULT_RADIUS_PX = 90;

    private CameraStandClusterHelper() {
    }

    /**
     * 用于绘制 Marker 的聚合单元。
     */
    public static final class ClusterBucket {
        /**
         * 桶内站点经纬度的平均值，用于放置 Marker。
         */
        public LatLng center;
        /**
         * 桶内不同经纬度多于 1 个时为 true。
         */
        public boolean isCluster;
        /**
         * 桶内不同经纬度的个数。
         */
        public int uniquePosCount;
        /**
         * 桶内的站点。
         */
        public final ArrayList<CameraFirstListEntity.CameraStand> seats = new ArrayList<>();
        /**
         * 随机选取的一枚站点的 {@code url}，用作封面。
         */
        public String coverUrl;

        /**
         * Must run after seats is complete. In the exact-position path every bucket holds a single
         * position key, so isCluster is false there.
         */
        public void refreshUniquePosMeta() {
            uniquePosCount = countUniquePositions(seats);
            isCluster = uniquePosCount > 1;
        }

        /**
         * An empty bucket or a null url gives an empty string, so the returned cover is never
         * null.
         */
        public String pickCoverUrl(Random rand) {
            if (seats.isEmpty()) {
                return "";
            }
            CameraFirstListEntity.CameraStand cs = seats.get(rand.nextInt(seats.size()));
            return cs.getUrl() == null ? "" : cs.getUrl();
        }
    }

    /**
     * @return 聚合结果；输入为空，或半径大于 0 而 projection 为 null 时返回空集合
     */
    public static ArrayList<ClusterBucket> clusterByScreen(List<CameraFirstListEntity.CameraStand> source,
                                                           Projection projection,
                                                           int radiusPx,
                                                           Random rand) {
        ArrayList<ClusterBucket> out = new ArrayList<>();
        if (source == null || source.isEmpty()) {
            return out;
        }
        // A null Random is replaced, so callers may omit it; a seeded Random makes the cover
        // choice repeatable.
        Random want = rand != null ? rand : new Random();
        int r = radiusPx;
        if (r <= 0) {
            // LinkedHashMap keeps buckets in the order each position first appears. The center
            // comes from the first stand's parsed coordinates, which all stands sharing the key
            // have too.
            LinkedHashMap<String, ClusterBucket> bySite = new LinkedHashMap<>();
            for (CameraFirstListEntity.CameraStand cs : source) {
                if (cs == null) {
                    continue;
                }
                String pk = positionKey(cs);
                ClusterBucket th = bySite.get(pk);
                if (th == null) {
                    th = new ClusterBucket();
                    th.center = new LatLng(
                            SystemUtil.safeConvert(cs.getLat()),
                            SystemUtil.safeConvert(cs.getLon()));
                    bySite.put(pk, th);
                }
                th.seats.add(cs);
            }
            for (ClusterBucket b : bySite.values()) {
                b.refreshUniquePosMeta();
                b.coverUrl = b.pickCoverUrl(want);
                out.add(b);
            }
            return out;
        }

        if (projection == null) {
            return out;
        }
        int n = source.size();
        Point[] pt = new Point[n];
        double[] sla = new double[n];
        double[] sln = new double[n];
        boolean[] assigned = new boolean[n];
        for (int i = 0; i < n; i++) {
            CameraFirstListEntity.CameraStand cs = source.get(i);
            if (cs == null) {
                continue;
            }
            double la = SystemUtil.safeConvert(cs.getLat());
            double lo = SystemUtil.safeConvert(cs.getLon());
            sla[i] = la;
            sln[i] = lo;
            Point p;
            try {
                p = projection.toScreenLocation(new LatLng(la, lo));
            } catch (Throwable t) {
                p = null;
            }
            pt[i] = p;
        }
        // Comparing squared distances avoids a square root. With the default 90 px, r2 is 8100, so
        // an offset of 60,60 (7200) joins while 70,70 (9800) does not.
        int r2 = r * r;
        // This is a greedy pass in source order. Each unassigned stand with a screen point seeds a
        // bucket and absorbs every later unassigned stand within the radius of the seed's pixel,
        // not of the growing center. The assigned flags keep a stand out of a second bucket.
        for (int i = 0; i < n; i++) {
            if (assigned[i]) {
                continue;
            }
            if (pt[i] == null) {
                continue;
            }
            ClusterBucket th = new ClusterBucket();
            th.seats.add(source.get(i));
            assigned[i] = true;
            int cx = pt[i].x;
            int cy = pt[i].y;
            double slat = sla[i];
            double slng = sln[i];
            for (int j = i + 1; j < n; j++) {
                if (assigned[j] || pt[j] == null) {
                    continue;
                }
                int dx = pt[j].x - cx;
                int dy = pt[j].y - cy;
                if (dx * dx + dy * dy <= r2) {
                    assigned[j] = true;
                    th.seats.add(source.get(j));
                    slat += sla[j];
                    slng += sln[j];
                }
            }
            int members = th.seats.size();
            // The center is the plain mean of member coordinates: members at latitude 30.0 and
            // 30.2 give 30.1.
            th.center = new LatLng(slat / members, slng / members);
            th.refreshUniquePosMeta();
            th.coverUrl = th.pickCoverUrl(want);
            out.add(th);
        }
        return out;
    }

    /**
     * Positions are compared as raw strings, so "30.0" and "30" count as different. A null lat or
     * lon becomes empty in the key.
     */
    public static int countUniquePositions(List<CameraFirstListEntity.CameraStand> seats) {
        if (seats == null || seats.isEmpty()) {
            return 0;
        }
        HashSet<String> uniq = new HashSet<>();
        for (CameraFirstListEntity.CameraStand cs : seats) {
            if (cs == null) {
                continue;
            }
            uniq.add(positionKey(cs));
        }
        return uniq.size();
    }

    private static String positionKey(CameraFirstListEntity.CameraStand cs) {
        String la = cs.getLat() == null ? "" : cs.getLat();
        String lo = cs.getLon() == null ? "" : cs.getLon();
        return la + "," + lo;
    }
}

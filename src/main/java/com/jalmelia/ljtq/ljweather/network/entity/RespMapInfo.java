/*
 * Reply of a reverse-geocoding request: status, info and infocode at the top and the result under
 * regeocode, which holds a formatted address, the address parts and nearby points of interest. It
 * has getters only; status reads 0 when absent, so a check for 1 treats a missing status as
 * failure.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.List;

/**
 * 高德逆地理编码（regeo），status 为 1 表示成功
 */
public class RespMapInfo {
    private int status;
    private String info;
    private String infocode;
    private ResultBean regeocode;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public ResultBean getRegeocode() {
        return regeocode;
    }

    public static class ResultBean {
        private String formatted_address;
        private AddressComponent addressComponent;
        private List<PoisBean> pois;

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }

        public List<PoisBean> getPois() {
            return pois;
        }

        public static class AddressComponent {
            private String province;
            /** A name, or an empty array where the place has no city level (a municipality). */
            private Object city;
            private String district;
            private String adcode;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                // Returns the name only when the value was read as a String; a missing key (null)
                // and the array form both fail instanceof and come back as "", so this never
                // returns null.
                return city instanceof String ? (String) city : "";
            }

            public String getDistrict() {
                return district;
            }

            public String getAdcode() {
                return adcode;
            }
        }

        public static class PoisBean {
            private String name;
            /**
             * distance is kept as delivered text; callers needing a number must parse it.
             */
            private String distance;
            private String location;

            public String getName() {
                return name;
            }

            public String getDistance() {
                return distance;
            }

            public String getLocation() {
                return location;
            }
        }
    }
}

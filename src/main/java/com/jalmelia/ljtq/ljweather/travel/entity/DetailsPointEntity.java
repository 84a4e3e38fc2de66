/*
 * Models a detail reply: a status envelope (success flag, version, server time, error code, error
 * message) around a Result that bundles a Details record, a Gamehistory string and a warning list
 * whose element type comes from WarningOfficialEntity. Details carries descriptive, position and
 * styling fields plus two lists of nested Image and Voice records. Every nested type is a
 * non-static inner class, so each instance holds a reference to the object enclosing it and must
 * be created through it, for example result.new Details(). All members are plain accessors with no
 * checks, so unset references read as null and numbers as zero.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class DetailsPointEntity {

        boolean Succeeded;
        String Version;
        String ServerTime;
        int ErrorCode;
        /**
         * Null until set; getResult() returns it as stored, so code reaching into Details or its
         * lists must check each level for null.
         */
        Result Result;
        String ErrorMessage;

        public boolean isSucceeded() {
            return Succeeded;
        }

        public void setSucceeded(boolean succeeded) {
            Succeeded = succeeded;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String version) {
            Version = version;
        }

        public String getServerTime() {
            return ServerTime;
        }

        public void setServerTime(String serverTime) {
            ServerTime = serverTime;
        }

        public int getErrorCode() {
            return ErrorCode;
        }

        public void setErrorCode(int errorCode) {
            ErrorCode = errorCode;
        }

        /**
         * The return type is written as DetailsPointEntity.Result to name the nested class rather
         * than the field called Result.
         */
        public DetailsPointEntity.Result getResult() {
            return Result;
        }

        public void setResult(DetailsPointEntity.Result result) {
            Result = result;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }


        public class Result {

            /**
             * The field is called Details and so is its type; Result.getDetails() returns this
             * Details object, whereas Details.getDetails() further down returns a String.
             */
            Details Details;
            /**
             * Gamehistory is a single String, not a list, and is null until set.
             */
            String Gamehistory;

            /**
             * The element type is the nested List class of WarningOfficialEntity.Result, not
             * java.util.List; the ArrayList is stored by reference, so changes the caller makes
             * after setWarningList show through getWarningList.
             */
            ArrayList<WarningOfficialEntity.Result.List> WarningList;

            public Details getDetails() {
                return Details;
            }

            public void setDetails(Details details) {
                Details = details;
            }

            public ArrayList<WarningOfficialEntity.Result.List> getWarningList() {
                return WarningList;
            }

            public void setWarningList(ArrayList<WarningOfficialEntity.Result.List> warningList) {
                WarningList = warningList;
            }

            public String getGamehistory() {
                return Gamehistory;
            }

            public void setGamehistory(String gamehistory) {
                Gamehistory = gamehistory;
            }

            /**
             * Inner class of Result, so each Details keeps a hidden reference to its Result and,
             * through it, to the outer entity.
             */
            public class Details {

                /**
                 * PointID is a long here, whereas IndexSceneryEntity.Result keeps PointID as a
                 * String; moving a value between the two needs an explicit parse or format.
                 */
                long PointID;
                String TypeCode;
                String Name;
                /**
                 * Longitude is declared before Latitude, matching DefaultPointEntity.Result; both
                 * are doubles that read 0.0 if never set.
                 */
                double Longitude;
                double Latitude;
                /**
                 * PointLevel is an int that reads 0 when unset; nothing here limits its range.
                 */
                int PointLevel;
                String Time;
                String Content;
                String AreaCode;
                String Telephone;
                /**
                 * A String field named Details inside class Details; within this class the simple
                 * name Details in an expression means this string, not the type.
                 */
                String Details;
                /**
                 * VoiceRange is an int with no unit or bounds checked here, defaulting to 0;
                 * VoiceNote below is separate from the VoiceNote held by each Voice entry.
                 */
                int VoiceRange;
                String VoiceNote;
                String State;
                String TypeName;
                String TypeIco;
                String Background;
                String TypeColor;
                String Pointtypeimage;
                String District;
                String Specificname;
                /**
                 * Field Image has type ArrayList<Image>; in type positions Image names the nested
                 * class, in expressions it names this list.
                 */
                ArrayList<Image> Image;
                /**
                 * The element type is written with its full nested path, naming the Voice class
                 * below rather than this field.
                 */
                ArrayList<DetailsPointEntity.Result.Details.Voice> Voice;

                public long getPointID() {
                    return PointID;
                }

                public void setPointID(long pointID) {
                    PointID = pointID;
                }

                public String getTypeCode() {
                    return TypeCode;
                }

                public void setTypeCode(String typeCode) {
                    TypeCode = typeCode;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String name) {
                    Name = name;
                }

                public double getLongitude() {
                    return Longitude;
                }

                public void setLongitude(double longitude) {
                    Longitude = longitude;
                }

                public double getLatitude() {
                    return Latitude;
                }

                public void setLatitude(double latitude) {
                    Latitude = latitude;
                }

                public int getPointLevel() {
                    return PointLevel;
                }

                public void setPointLevel(int pointLevel) {
                    PointLevel = pointLevel;
                }

                public String getTime() {
                    return Time;
                }

                public void setTime(String time) {
                    Time = time;
                }

                public String getContent() {
                    return Content;
                }

                public void setContent(String content) {
                    Content = content;
                }

                public String getAreaCode() {
                    return AreaCode;
                }

                public void setAreaCode(String areaCode) {
                    AreaCode = areaCode;
                }

                public String getTelephone() {
                    return Telephone;
                }

                public void setTelephone(String telephone) {
                    Telephone = telephone;
                }

                public String getDetails() {
                    return Details;
                }

                public void setDetails(String details) {
                    Details = details;
                }

                public int getVoiceRange() {
                    return VoiceRange;
                }

                public void setVoiceRange(int voiceRange) {
                    VoiceRange = voiceRange;
                }

                public String getVoiceNote() {
                    return VoiceNote;
                }

                public void setVoiceNote(String voiceNote) {
                    VoiceNote = voiceNote;
                }

                public String getState() {
                    return State;
                }

                public void setState(String state) {
                    State = state;
                }

                public String getTypeName() {
                    return TypeName;
                }

                public void setTypeName(String typeName) {
                    TypeName = typeName;
                }

                public String getTypeIco() {
                    return TypeIco;
                }

                public void setTypeIco(String typeIco) {
                    TypeIco = typeIco;
                }

                public String getBackground() {
                    return Background;
                }

                public void setBackground(String background) {
                    Background = background;
                }

                public String getTypeColor() {
                    return TypeColor;
                }

                public void setTypeColor(String typeColor) {
                    TypeColor = typeColor;
                }

                public String getPointtypeimage() {
                    return Pointtypeimage;
                }

                public void setPointtypeimage(String pointtypeimage) {
                    Pointtypeimage = pointtypeimage;
                }

                public String getDistrict() {
                    return District;
                }

                public void setDistrict(String district) {
                    District = district;
                }

                public String getSpecificname() {
                    return Specificname;
                }

                public void setSpecificname(String specificname) {
                    Specificname = specificname;
                }

                public ArrayList<Image> getImage() {
                    return Image;
                }

                public void setImage(ArrayList<Image> image) {
                    Image = image;
                }

                public ArrayList<DetailsPointEntity.Result.Details.Voice> getVoice() {
                    return Voice;
                }

                /**
                 * Stores the given list reference itself, so later changes to that list are
                 * visible here.
                 */
                public void setVoice(ArrayList<DetailsPointEntity.Result.Details.Voice> voice) {
                    Voice = voice;
                }


                /**
                 * Inner class of Details; an Image can only be made from an existing Details, as
                 * details.new Image().
                 */
                public class Image {

                    long ForeignID;
                    int ImageType;
                    String ImageURL;
                    /**
                     * Sort is stored as given; nothing in this class orders the Image list by it,
                     * so a caller wanting that order has to sort the list itself.
                     */
                    int Sort;

                    public long getForeignID() {
                        return ForeignID;
                    }

                    public void setForeignID(long foreignID) {
                        ForeignID = foreignID;
                    }

                    public int getImageType() {
                        return ImageType;
                    }

                    public void setImageType(int imageType) {
                        ImageType = imageType;
                    }

                    public String getImageURL() {
                        return ImageURL;
                    }

                    public void setImageURL(String imageURL) {
                        ImageURL = imageURL;
                    }

                    public int getSort() {
                        return Sort;
                    }

                    public void setSort(int sort) {
                        Sort = sort;
                    }
                }
                /**
                 * Inner class of Details forming one entry of the Voice list, with its own
                 * VoiceNote, a VoiceType int, a Condition string and a Sort value; like Image it
                 * needs an enclosing Details to be created.
                 */
                public class Voice {

                    String VoiceNote;
                    int VoiceType;
                    String Condition;
                    /**
                     * As with Image.Sort, the list is not reordered by this value here.
                     */
                    int Sort;

                    public String getVoiceNote() {
                        return VoiceNote;
                    }

                    public void setVoiceNote(String voiceNote) {
                        VoiceNote = voiceNote;
                    }

                    public int getVoiceType() {
                        return VoiceType;
                    }

                    public void setVoiceType(int voiceType) {
                        VoiceType = voiceType;
                    }

                    public String getCondition() {
                        return Condition;
                    }

                    public void setCondition(String condition) {
                        Condition = condition;
                    }

                    public int getSort() {
                        return Sort;
                    }

                    public void setSort(int sort) {
                        Sort = sort;
                    }
                }
            }
        }

}

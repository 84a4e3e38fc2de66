/*
 * Holds the response for one route as plain mutable state. It has the same envelope fields as the
 * calculation response but wraps a single Result instead of a list. That Result adds a list of
 * Warning entries next to one content entry, the hand-drawn line descriptors and the line
 * segments. Each Warning carries a centre position, a range, effective and expiry times, and its
 * own list of LinePoint coordinates for the warning area. All classes only store and return what
 * they are given, with no copying or checks. Nested types share simple names with those in
 * RouteCalEntity but are distinct types, and as inner classes each one needs an enclosing instance
 * to be created.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so default Java serialization writes the fields by name. Every class
 * reached through Result, including Warning and LinePoint, must stay Serializable for the whole
 * graph to serialize.
 */
public class RouteSubEntity implements Serializable {
	boolean Succeeded;

	String Version;

	long ServerTime;

	int ErrorCode;

	/**
	 * A single Result object, where RouteCalEntity keeps a list. Code moving data between the two
	 * responses has to wrap or unwrap it, and their nested classes cannot be assigned to each
	 * other. The field shares its type's name, and Java resolves the two separately.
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

	public long getServerTime() {
		return ServerTime;
	}

	public void setServerTime(long serverTime) {
		ServerTime = serverTime;
	}

	public int getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	/**
	 * Returns the stored object itself, not a copy, so changes made through it show up in this
	 * entity. Null until setResult runs.
	 */
	public Result getResult() {
		return Result;
	}

	public void setResult(Result result) {
		Result = result;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	@Override
	public String toString() {
		// Builds the text from every envelope field. Result, Warning and the other nested classes
		// don't override toString, so Result prints as its class name and hash code rather than
		// its contents.
		return "RouteSubEntity{" +
				"Succeeded=" + Succeeded +
				", Version='" + Version + '\'' +
				", ServerTime='" + ServerTime + '\'' +
				", ErrorCode=" + ErrorCode +
				", Result=" + Result +
				", ErrorMessage='" + ErrorMessage + '\'' +
				'}';
	}

	/**
	 * Groups one content entry with the warnings, line descriptors and segments for this route.
	 * Each part is set independently, and nothing here requires any of them to be present.
	 */
	public class Result implements Serializable {
		/**
		 * Null until setWarnings runs. An empty list and null are kept distinct, so callers that
		 * iterate over it need to handle both.
		 */
		List<Warning> warnings;

		/**
		 * Returns the stored list itself, so adding or removing warnings through it changes this
		 * Result.
		 */
		public List<Warning> getWarnings() {
			return warnings;
		}

		public void setWarnings(List<Warning> warnings) {
			this.warnings = warnings;
		}

		/**
		 * A single content entry here, where RouteCalEntity's Result holds a list of them.
		 */
		Contentjsonb contentjsonb;

		List<Handdrawnjsonb> handdrawnjsonb;

		List<Linesegment> linesegment;

		public Contentjsonb getContentjsonb() {
			return contentjsonb;
		}

		public void setContentjsonb(Contentjsonb contentjsonb) {
			this.contentjsonb = contentjsonb;
		}

		public List<Handdrawnjsonb> getHanddrawnjsonb() {
			return handdrawnjsonb;
		}

		public void setHanddrawnjsonb(List<Handdrawnjsonb> handdrawnjsonb) {
			this.handdrawnjsonb = handdrawnjsonb;
		}

		public List<Linesegment> getLinesegment() {
			return linesegment;
		}

		public void setLinesegment(List<Linesegment> linesegment) {
			this.linesegment = linesegment;
		}

		/**
		 * Differs from the RouteCalEntity entry in two ways: Mileage is a double, and IsNavigation
		 * appears on the entry as well as on each Point. The two IsNavigation values are stored
		 * separately, and neither is derived from the other.
		 */
		public class Contentjsonb implements Serializable {
			double Mileage;

			public long getRouteSubId() {
				return routeSubId;
			}

			public void setRouteSubId(long routeSubId) {
				this.routeSubId = routeSubId;
			}

			long routeSubId;

			public String getTitle() {
				return Title;
			}

			public void setTitle(String title) {
				Title = title;
			}

			String Title;
			int Num;
			int Sort;
			int Travel;
			String Summary;
			String Remind;
			int IsNavigation;

			public int getNum() {
				return Num;
			}

			public void setNum(int num) {
				Num = num;
			}

			/**
			 * The field named Point holds a list of the nested Point class, and Java resolves the
			 * field name and the type name separately. Null until setPoint is called.
			 */
			ArrayList<Point> Point;

			public ArrayList<Point> getPoint() {
				return Point;
			}

			public void setPoint(ArrayList<Point> point) {
				Point = point;
			}

			public int getSort() {
				return Sort;
			}

			public void setSort(int sort) {
				Sort = sort;
			}

			public double getMileage() {
				return Mileage;
			}

			public void setMileage(double mileage) {
				Mileage = mileage;
			}

			public int getTravel() {
				return Travel;
			}

			public void setTravel(int travel) {
				Travel = travel;
			}

			public int getIsNavigation() {
				return IsNavigation;
			}

			public void setIsNavigation(int isNavigation) {
				IsNavigation = isNavigation;
			}

			public String getSummary() {
				return Summary;
			}

			public void setSummary(String summary) {
				Summary = summary;
			}

			public String getRemind() {
				return Remind;
			}

			public void setRemind(String remind) {
				Remind = remind;
			}

			/**
			 * Keeps longitude and latitude as Lon and Lat, while the segment coordinate classes
			 * use lat, lng and height. Its own IsNavigation is independent of the enclosing
			 * entry's.
			 */
			public class Point implements Serializable {
				String PointID;
				String Name;
				String Type;
				double Lon;
				double Lat;
				String Image;
				int IsNavigation;

				public int getIsNavigation() {
					return IsNavigation;
				}

				public void setIsNavigation(int isNavigation) {
					IsNavigation = isNavigation;
				}

				public String getPointID() {
					return PointID;
				}

				public void setPointID(String pointID) {
					PointID = pointID;
				}

				public String getName() {
					return Name;
				}

				public void setName(String name) {
					Name = name;
				}

				public String getType() {
					return Type;
				}

				public void setType(String type) {
					Type = type;
				}

				public double getLon() {
					return Lon;
				}

				public void setLon(double lon) {
					Lon = lon;
				}

				public double getLat() {
					return Lat;
				}

				public void setLat(double lat) {
					Lat = lat;
				}

				public String getImage() {
					return Image;
				}

				public void setImage(String image) {
					Image = image;
				}
			}

		}

		/**
		 * All fields are strings except the int sort. Nothing links lineid or linespecialid to a
		 * Linesegment in the same Result.
		 */
		public class Handdrawnjsonb implements Serializable {
			String linespecialid;
			String linefile;
			String lineid;
			int sort;
			String voicenote;
			String linetype;
			String descript;

			public String getLinespecialid() {
				return linespecialid;
			}

			public void setLinespecialid(String linespecialid) {
				this.linespecialid = linespecialid;
			}

			public String getLinefile() {
				return linefile;
			}

			public void setLinefile(String linefile) {
				this.linefile = linefile;
			}

			public String getLineid() {
				return lineid;
			}

			public void setLineid(String lineid) {
				this.lineid = lineid;
			}

			public int getSort() {
				return sort;
			}

			public void setSort(int sort) {
				this.sort = sort;
			}

			public String getVoicenote() {
				return voicenote;
			}

			public void setVoicenote(String voicenote) {
				this.voicenote = voicenote;
			}

			public String getLinetype() {
				return linetype;
			}

			public void setLinetype(String linetype) {
				this.linetype = linetype;
			}

			public String getDescript() {
				return descript;
			}

			public void setDescript(String descript) {
				this.descript = descript;
			}
		}

		/**
		 * Same fields as the RouteCalEntity segment, declared here between their accessors.
		 * Default serialization matches fields by name, not by declaration order. Each coordinate
		 * collection still uses its own point class.
		 */
		public class Linesegment implements Serializable {
			List<NodeList> NodeList;
			public List<NodeList> getNodeList() {
				return NodeList;
			}

			public void setNodeList(List<NodeList> nodeList) {
				NodeList = nodeList;
			}
			List<HandDrawnList> HandDrawnList;

			public List<HandDrawnList> getHandDrawnList() {
				return HandDrawnList;
			}

			public void setHandDrawnList(List<HandDrawnList> handDrawnList) {
				HandDrawnList = handDrawnList;
			}
			List<LineNodeList> LineNodeList;

			public List<LineNodeList> getLineNodeList() {
				return LineNodeList;
			}

			public void setLineNodeList(List<LineNodeList> lineNodeList) {
				LineNodeList = lineNodeList;
			}
			double Mileage;

			public double getMileage() {
				return Mileage;
			}

			public void setMileage(double mileage) {
				Mileage = mileage;
			}

			/**
			 * A list of lists, so each inner list is a separate ordered run of HandDrawnLine
			 * points. An empty outer list and an empty inner list are both allowed.
			 */
			List<List<HandDrawnLine>> HandDrawnLine;


			public List<List<HandDrawnLine>> getHandDrawnLine() {
				return HandDrawnLine;
			}

			public void setHandDrawnLine(List<List<HandDrawnLine>> handDrawnLine) {
				HandDrawnLine = handDrawnLine;
			}

			/**
			 * Its nested latlng class is a different type from NodeList.latlng even though the
			 * name and fields match, so values must be copied field by field to move between them.
			 */
			public class LineNodeList implements Serializable {
				List<latlng> latlng;

				public List<latlng> getLatlng() {
					return latlng;
				}

				public void setLatlng(List<latlng> latlng) {
					this.latlng = latlng;
				}

				public class latlng implements Serializable {
					double lat;
					double lng;
					double height;
					public double getLat() {
						return lat;
					}
					public void setLat(double lat) {
						this.lat = lat;
					}
					public double getLng() {
						return lng;
					}
					public void setLng(double lng) {
						this.lng = lng;
					}
					public double getHeight() {
						return height;
					}
					public void setHeight(double height) {
						this.height = height;
					}
				}
			}

			/**
			 * Each point of this list is an instance of the nested paths class, with the same
			 * three doubles as the other coordinate classes.
			 */
			public class HandDrawnList implements Serializable {
				List<paths> paths;

				public List<paths> getPaths() {
					return paths;
				}

				public void setPaths(List<paths> paths) {
					this.paths = paths;
				}

				public class paths implements Serializable {
					double lat;
					double lng;
					double height;
					public double getLat() {
						return lat;
					}
					public void setLat(double lat) {
						this.lat = lat;
					}
					public double getLng() {
						return lng;
					}
					public void setLng(double lng) {
						this.lng = lng;
					}
					public double getHeight() {
						return height;
					}
					public void setHeight(double height) {
						this.height = height;
					}
				}
			}

			public class NodeList implements Serializable {
				List<latlng> latlng;

				public List<latlng> getLatlng() {
					return latlng;
				}

				/**
				 * The fully qualified parameter type names the same NodeList.latlng class that the
				 * field and getter use, so the getter and setter agree.
				 */
				public void setLatlng(List<com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity.Result.Linesegment.NodeList.latlng> latlng) {
					this.latlng = latlng;
				}

				public class latlng implements Serializable {
					double lat;
					double lng;
					double height;
					public double getLat() {
						return lat;
					}
					public void setLat(double lat) {
						this.lat = lat;
					}
					public double getLng() {
						return lng;
					}
					public void setLng(double lng) {
						this.lng = lng;
					}
					public double getHeight() {
						return height;
					}
					public void setHeight(double height) {
						this.height = height;
					}

				}
			}
			public class HandDrawnLine implements Serializable {
				double lat;
				double lng;
				double height;

				public double getLat() {
					return lat;
				}

				public void setLat(double lat) {
					this.lat = lat;
				}

				public double getLng() {
					return lng;
				}

				public void setLng(double lng) {
					this.lng = lng;
				}

				public double getHeight() {
					return height;
				}

				public void setHeight(double height) {
					this.height = height;
				}
			}

		}
		//记录与当前路线关系的警报
		public class Warning implements Serializable {
			/**
			 * Accessors come before the fields they use; WarningID and the other string fields
			 * start as null and the int and double fields as zero until set.
			 */
			public String getWarningID() {
				return WarningID;
			}
			public void setWarningID(String warningID) {
				WarningID = warningID;
			}
			public String getWarningType() {
				return WarningType;
			}
			public void setWarningType(String warningType) {
				WarningType = warningType;
			}
			public String getLevel() {
				return Level;
			}
			public void setLevel(String level) {
				Level = level;
			}
			public String getTitle() {
				return Title;
			}
			public void setTitle(String title) {
				Title = title;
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
			public int getOriginType() {
				return OriginType;
			}
			public void setOriginType(int originType) {
				OriginType = originType;
			}
			/**
			 * IsRelieve is stored as a plain int; nothing here limits it to particular values or
			 * links it to Expires.
			 */
			public int getIsRelieve() {
				return IsRelieve;
			}
			public void setIsRelieve(int isRelieve) {
				IsRelieve = isRelieve;
			}

			String WarningID;

			String WarningType;

			String Level;

			String Title;

			String Content;

			String AreaCode;

			int OriginType;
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
			/**
			 * WarningRange is an int stored as given, with no unit conversion or range check.
			 */
			public int getWarningRange() {
				return WarningRange;
			}
			public void setWarningRange(int warningRange) {
				WarningRange = warningRange;
			}
			/**
			 * Effective and Expires are plain longs. Nothing here compares them with each other or
			 * with the envelope's ServerTime, so an expired warning is still returned unchanged.
			 */
			public long getEffective() {
				return Effective;
			}
			public void setEffective(long effective) {
				Effective = effective;
			}
			public long getExpires() {
				return Expires;
			}
			public void setExpires(long expires) {
				Expires = expires;
			}
			/**
			 * Returns the stored list itself, so changes made through it alter this warning's
			 * area. Null until setLinePoints is called.
			 */
			public ArrayList<LinePoint> getLinePoints() {
				return LinePoints;
			}
			public void setLinePoints(ArrayList<LinePoint> linePoints) {
				LinePoints = linePoints;
			}

			int IsRelieve;

//			WarningType	字符串 预警类型编码
//			Level	字符串 级别
//			Title	字符串 标题
//			Content	字符串 内容
//			AreaCode	字符串 警报区域
//			OriginType	整形 警报生成类型
//			IsRelieve	整型 是否解除

			double Longitude;//	小数 预警中心经度。

			double Latitude;//	小数 预警中心纬度。

			int WarningRange;//	整形 警报半径

			long Effective;//	长整型 发布时间

			long Expires;//	长整型 过期时间

			ArrayList<LinePoint> LinePoints;//	LinePoint[] 警报面
			/**
			 * One vertex of the warning area. It has the same lat, lng and height layout as the
			 * segment coordinate classes but is a separate type, and it is not interchangeable
			 * with them.
			 */
			public class LinePoint implements Serializable {
				double lat;
				double lng;
				double height;
				public double getLat() {
					return lat;
				}
				public void setLat(double lat) {
					this.lat = lat;
				}
				public double getLng() {
					return lng;
				}
				public void setLng(double lng) {
					this.lng = lng;
				}
				public double getHeight() {
					return height;
				}
				public void setHeight(double height) {
					this.height = height;
				}
			}
		}
	}
}

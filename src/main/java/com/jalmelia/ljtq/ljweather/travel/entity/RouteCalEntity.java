/*
 * Holds a route calculation response as plain mutable state. An outer envelope of success flag,
 * version, server time, error code and message wraps a list of Result entries. Each Result groups
 * three separate lists: content entries with their points, hand-drawn line descriptors, and line
 * segments made of coordinate lists with latitude, longitude and height. Every class only stores
 * what its setters receive and returns it unchanged from its getters, with no checks or copying,
 * so reference fields stay null and numbers stay zero until set. The nested types are inner, not
 * static, classes, so each instance needs an enclosing instance to be created and keeps a
 * reference to it.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so default Java serialization writes these fields by name. Renaming a
 * field changes the serialized form, and every nested class reached through Result must stay
 * Serializable for the whole graph to serialize.
 */
public class RouteCalEntity implements Serializable {
	/**
	 * False until set. The error code and message below are stored on their own, so nothing here
	 * ties a false flag to a non-zero code or a non-null message.
	 */
	boolean Succeeded;

	String Version;

	long ServerTime;

	int ErrorCode;

	/**
	 * The field and its element type share the name Result; Java keeps field and type names apart,
	 * so the accessors below still refer to the nested class. Null until setResult is called.
	 */
	ArrayList<Result> Result;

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
	 * Returns the stored list itself, so adding or removing elements through it changes this
	 * entity.
	 */
	public ArrayList<Result> getResult() {
		return Result;
	}

	public void setResult( ArrayList<Result> result) {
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
		// Builds the text from every envelope field. Result goes through ArrayList.toString and so
		// through each element's toString, which the nested classes don't override, so elements
		// print as class name and hash code.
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
	 * One entry of the response list. Its three lists are set independently, and nothing here
	 * requires their lengths or element orders to line up.
	 */
	public class  Result implements Serializable {
		List<Contentjsonb> contentList;

		List<Handdrawnjsonb> handdrawnjsonb;

		List<Linesegment> linesegment;

		public List<Contentjsonb> getContentList() {
			return contentList;
		}

		public void setContentList(List<Contentjsonb> contentList) {
			this.contentList = contentList;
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
		 * Mileage is an int in this entry but a double in Linesegment, so a value moved from a
		 * segment into an entry must be narrowed to fit int.
		 */
		public  class Contentjsonb implements Serializable {
			int Mileage;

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

			public int getNum() {
				return Num;
			}

			public void setNum(int num) {
				Num = num;
			}

			/**
			 * The field named Point holds a list of the nested Point class below, and Java
			 * resolves the field name and the type name separately. Null until setPoint is called.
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

			public int getMileage() {
				return Mileage;
			}

			public void setMileage(int mileage) {
				Mileage = mileage;
			}

			public int getTravel() {
				return Travel;
			}

			public void setTravel(int travel) {
				Travel = travel;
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
			 * Keeps longitude and latitude as two doubles named Lon and Lat, unlike the segment
			 * coordinate classes, which use lat and lng plus height. IsNavigation is a plain int
			 * with no range enforced.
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
		 * All fields are strings except the int sort. Nothing here checks that lineid or
		 * linespecialid match any Linesegment in the same Result.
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
		 * Holds four coordinate collections plus Mileage. Each collection uses its own point class
		 * even though all have the same lat, lng and height fields, so a point from one cannot be
		 * stored in another without copying its values.
		 */
		public class Linesegment implements Serializable {
			/**
			 * A list of lists, so each inner list is its own ordered run of HandDrawnLine points.
			 * An empty outer list and an empty inner list are both allowed.
			 */
			List<List<HandDrawnLine>> HandDrawnLine;

			List<HandDrawnList> HandDrawnList;

			List<LineNodeList> LineNodeList;

			List<NodeList> NodeList;

			public double getMileage() {
				return Mileage;
			}

			public void setMileage(double mileage) {
				Mileage = mileage;
			}

			double Mileage;



			public List<List<HandDrawnLine>> getHandDrawnLine() {
				return HandDrawnLine;
			}

			public void setHandDrawnLine(List<List<HandDrawnLine>> handDrawnLine) {
				HandDrawnLine = handDrawnLine;
			}

			public List<NodeList> getNodeList() {
				return NodeList;
			}

			public void setNodeList(List<NodeList> nodeList) {
				NodeList = nodeList;
			}

			public List<HandDrawnList> getHandDrawnList() {
				return HandDrawnList;
			}

			public void setHandDrawnList(List<HandDrawnList> handDrawnList) {
				HandDrawnList = handDrawnList;
			}

			public List<LineNodeList> getLineNodeList() {
				return LineNodeList;
			}

			public void setLineNodeList(List<LineNodeList> lineNodeList) {
				LineNodeList = lineNodeList;
			}

			/**
			 * Its nested latlng class is a different type from NodeList.latlng even though the
			 * name and fields match.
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
			 * Each point of this list is an instance of the nested paths class, which has the same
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
			 * Used only inside the nested lists of the HandDrawnLine field above, not as a direct
			 * list element.
			 */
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

	}
}

/*
 * Holds a response listing payment activities: the success flag, version, server time, error code
 * and message, plus a list of Result entries. Each Result is an activity with an id, name,
 * description, end time, link and a list of ListDiscount entries, and each ListDiscount holds one
 * Price. All three nested types are inner classes, so a Price can only be created through a
 * ListDiscount, which needs a Result, which needs a TravelPayEntity. Every accessor stores or
 * returns the field as is, with no checks or copies.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class TravelPayEntity {
   boolean Succeeded;
   String Version;
   String ServerTime;
   int ErrorCode;
   /**
    * Null until setResult is called, so code iterating it has to handle that case.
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

   public ArrayList<TravelPayEntity.Result> getResult() {
      return Result;
   }

   public void setResult(ArrayList<TravelPayEntity.Result> result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }

   /**
    * Inner class with only the implicit no-argument constructor, so from outside a Result is
    * created as payEntity.new Result().
    */
   public class Result {
      /**
       * ActivityID is a long here, while ListDiscount keeps its own ActivityID as a String, so
       * matching a discount to its activity needs a conversion, for example Long.parseLong on the
       * discount's value.
       */
      long ActivityID;

      public long getActivityID() {
         return ActivityID;
      }

      public void setActivityID(long activityID) {
         ActivityID = activityID;
      }

      public String getName() {
         return Name;
      }

      public void setName(String name) {
         Name = name;
      }

      public String getDescription() {
         return Description;
      }

      public void setDescription(String description) {
         Description = description;
      }

      public long getEndTime() {
         return EndTime;
      }

      public void setEndTime(long endTime) {
         EndTime = endTime;
      }

      public String getURL() {
         return URL;
      }

      public void setURL(String URL) {
         this.URL = URL;
      }

      /**
       * Returns the stored list itself; Result.ListDiscount and ListDiscount name the same type,
       * so the getter and setter agree.
       */
      public ArrayList<Result.ListDiscount> getListDiscount() {
         return ListDiscount;
      }

      public void setListDiscount(ArrayList<ListDiscount> listDiscount) {
         ListDiscount = listDiscount;
      }

      String Name;
      String Description;
      /**
       * EndTime is a long and reads 0 when unset.
       */
      long EndTime;
      String URL;
      ArrayList<ListDiscount> ListDiscount;

      /**
       * Inner class of Result, so building one needs an existing Result, as in result.new
       * ListDiscount().
       */
      public class ListDiscount {

         public long getDiscountID() {
            return DiscountID;
         }

         public void setDiscountID(long discountID) {
            DiscountID = discountID;
         }

         public long getPriceID() {
            return PriceID;
         }

         public void setPriceID(long priceID) {
            PriceID = priceID;
         }

         public double getDiscountMoney() {
            return DiscountMoney;
         }

         public void setDiscountMoney(double discountMoney) {
            DiscountMoney = discountMoney;
         }

         public int getEffective() {
            return Effective;
         }

         public void setEffective(int effective) {
            Effective = effective;
         }

         public int getTimeUnit() {
            return TimeUnit;
         }

         public void setTimeUnit(int timeUnit) {
            TimeUnit = timeUnit;
         }

         public int getCategory() {
            return Category;
         }

         public void setCategory(int category) {
            Category = category;
         }

         public String getRemarks() {
            return Remarks;
         }

         public void setRemarks(String remarks) {
            Remarks = remarks;
         }

         public String getActivityID() {
            return ActivityID;
         }

         public void setActivityID(String activityID) {
            ActivityID = activityID;
         }

         public int getInto() {
            return Into;
         }

         public void setInto(int into) {
            Into = into;
         }

         public Price getPrice() {
            return Price;
         }

         public void setPrice(Price price) {
            Price = price;
         }

         long DiscountID;
         /**
          * PriceID appears both here and inside Price; the two are separate fields, and setting
          * one does not update the other.
          */
         long PriceID;
         /**
          * DiscountMoney and Price.Money are doubles, so adding amounts follows binary floating
          * point, where 0.1 + 0.2 gives 0.30000000000000004.
          */
         double DiscountMoney;
         int Effective;
         int TimeUnit;
         int Category;
         String Remarks;
         String ActivityID;
         int Into;
         /**
          * Price is both the field name and the type name; Java tells them apart by context, so
          * Price = price in the setter assigns the field.
          */
         Price Price;

         /**
          * Innermost inner class: a Price needs an enclosing ListDiscount, as in discount.new
          * Price().
          */
         public class Price{

            public long getPriceID() {
               return PriceID;
            }

            public void setPriceID(long priceID) {
               PriceID = priceID;
            }

            public String getName() {
               return Name;
            }

            public void setName(String name) {
               Name = name;
            }

            public double getMoney() {
               return Money;
            }

            public void setMoney(double money) {
               Money = money;
            }

            public int getCurrency() {
               return Currency;
            }

            public void setCurrency(int currency) {
               Currency = currency;
            }

            public int getEffective() {
               return Effective;
            }

            public void setEffective(int effective) {
               Effective = effective;
            }

            public int getTimeUnit() {
               return TimeUnit;
            }

            public void setTimeUnit(int timeUnit) {
               TimeUnit = timeUnit;
            }

            public String getDescription() {
               return Description;
            }

            public void setDescription(String description) {
               Description = description;
            }

            public int getCategory() {
               return Category;
            }

            public void setCategory(int category) {
               Category = category;
            }

            long PriceID;
            String Name;
            double Money;
            /**
             * Currency, Effective, TimeUnit and Category are ints that read 0 when unset;
             * ListDiscount has its own Effective, TimeUnit and Category, held separately from
             * these.
             */
            int Currency;
            int Effective;
            int TimeUnit;
            String Description;
            int Category;
         }
      }
   }
}

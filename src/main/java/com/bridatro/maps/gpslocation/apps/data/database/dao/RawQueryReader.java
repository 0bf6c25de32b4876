/*
 * Runs a raw SQL query on a SQLiteConnection as a Function1 callback and maps every result row to
 * an entity of one of four tables. The target code picks the reader: 0 uses
 * ExploreNationsDao_Impl, 1 TrafficFineHelpCityDao_Impl, 2 TrafficFineHelpCountryDao_Impl, and any
 * other value TrafficFineHelpDetailDao_Impl. Each branch prepares the sql text, lets the
 * RoomRawQuery bind its arguments, steps through the rows, and closes the statement.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao;

import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.bridatro.maps.gpslocation.apps.data.generic_api.BaseDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RawQueryReader implements Function1 {

   // Selects which DAO's entity reader maps the result rows.
   public final int target;
   /**
    * This is the text that is prepared. The RoomRawQuery only supplies the binding function
    * applied to the prepared statement.
    */
   public final String sql;
   public final RoomRawQuery rawQuery;

   public RawQueryReader(String sql, RoomRawQuery rawQuery, final BaseDao dao, final int target) {
      this.target = target;
      this.sql = sql;
      this.rawQuery = rawQuery;
   }

   @Override
   public final Object invoke(final Object p0) {
      switch (this.target) {
         case 0:
            RoomRawQuery rawQuery = this.rawQuery;
            SQLiteConnection _connection = (SQLiteConnection)p0;
            String sql = this.sql;
            SQLiteStatement statement = _connection.prepare(sql);
            try {
               // Binding runs after prepare and before the first step, so the arguments are in
               // place before any row is read. In SQLite, unbound placeholders read as NULL.
               final Function1<SQLiteStatement, ?> func = rawQuery.getBindingFunction();
               func.invoke(statement);
               List result = new ArrayList();
               // Each step yields one row, which the DAO's readEntity maps from the statement's
               // current position. An empty result gives an empty list.
               while (statement.step()) {
                  result.add(ExploreNationsDao_Impl.readEntity(statement));
               }
               // Returning inside try still runs finally, so the statement is closed before the
               // list reaches the caller, and no branch falls through to the next case.
               return result;
            } finally {
   statement.close();
  }
         // Same steps as case 0, but rows are read with the TrafficFineHelpCity reader.
         case 1:
            RoomRawQuery rawQuery2 = this.rawQuery;
            SQLiteConnection _connection2 = (SQLiteConnection)p0;
            String sql2 = this.sql;
            SQLiteStatement statement2 = _connection2.prepare(sql2);
            try {
               final Function1<SQLiteStatement, ?> func2 = rawQuery2.getBindingFunction();
               func2.invoke(statement2);
               List result2 = new ArrayList();
               while (statement2.step()) {
                  result2.add(TrafficFineHelpCityDao_Impl.readEntity(statement2));
               }
               return result2;
            } finally {
   statement2.close();
  }
         // Same steps, but rows are read with the TrafficFineHelpCountry reader.
         case 2:
            RoomRawQuery rawQuery3 = this.rawQuery;
            SQLiteConnection _connection3 = (SQLiteConnection)p0;
            String sql3 = this.sql;
            SQLiteStatement statement3 = _connection3.prepare(sql3);
            try {
               final Function1<SQLiteStatement, ?> func3 = rawQuery3.getBindingFunction();
               func3.invoke(statement3);
               List result3 = new ArrayList();
               while (statement3.step()) {
                  result3.add(TrafficFineHelpCountryDao_Impl.readEntity(statement3));
               }
               return result3;
            } finally {
   statement3.close();
  }
         // Any target other than 0, 1 or 2, including a negative one, lands here and reads with
         // the TrafficFineHelpDetail reader.
         default:
            RoomRawQuery rawQuery4 = this.rawQuery;
            SQLiteConnection _connection4 = (SQLiteConnection)p0;
            String sql4 = this.sql;
            SQLiteStatement statement4 = _connection4.prepare(sql4);
            try {
               final Function1<SQLiteStatement, ?> func4 = rawQuery4.getBindingFunction();
               func4.invoke(statement4);
               List result4 = new ArrayList();
               while (statement4.step()) {
                  result4.add(TrafficFineHelpDetailDao_Impl.readEntity(statement4));
               }
               return result4;
            } finally {
   statement4.close();
  }
      }
   }
}

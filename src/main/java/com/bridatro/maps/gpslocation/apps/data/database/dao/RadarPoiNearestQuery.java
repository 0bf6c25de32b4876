/*
 * Lists radar_poi rows with a non-negative speed, nearest first to a given point, and maps each
 * row to a RadarPoiEntity, as a Function1 callback that takes the SQLiteConnection. Distance is
 * the sum of the absolute x and y differences, computed in SQL. The whole sorted list is returned,
 * not just the closest row.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RadarPoiNearestQuery implements Function1 {

   /**
    * The reference point: x binds to the first placeholder and y to the second.
    */
   public final double x;
   public final double y;

   public RadarPoiNearestQuery(final double x, final double y) {
      this.x = x;
      this.y = y;
   }

   @Override
   public final Object invoke(final Object p0) {
      // For the point (0, 0), a row at (1, 2) scores 3 and a row at (2, 0) scores 2, so the second
      // comes first. Rows with speed below 0 are left out, and ties have no fixed order.
      final String _sql = "SELECT * FROM radar_poi WHERE speed >= 0 ORDER BY ABS(x - ?) + ABS(y - ?) ASC";
      SQLiteConnection _connection = (SQLiteConnection)p0;
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
         final int _argIndex = 1;
         _stmt.bindDouble(_argIndex, this.x);
         final int _argIndex2 = 2;
         _stmt.bindDouble(_argIndex2, this.y);
         // Each column is looked up by name once, and getColumnIndexOrThrow throws if one is
         // absent.
         final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         final int _columnIndexOfLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x");
         final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "y");
         final int _columnIndexOfSpeedKmh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speed");
         final int _columnIndexOfCameraType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         final int _columnIndexOfAngle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "angle");
         final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
         final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direction");
         final List _result = new ArrayList();
         while (_stmt.step()) {
            final Integer id;
            // A NULL id maps to null rather than 0.
            if (_stmt.isNull(_columnIndexOfId)) {
               id = null;
            } else {
               id = Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
            }
            // Named x2 and y2 so the row values stay apart from the x and y fields bound above.
            final double x2 = _stmt.getDouble(_columnIndexOfLong);
            final double y2 = _stmt.getDouble(_columnIndexOfLat);
            final int speedKmh = (int) _stmt.getLong(_columnIndexOfSpeedKmh);
            final int type = (int) _stmt.getLong(_columnIndexOfCameraType);
            final int angle = (int) _stmt.getLong(_columnIndexOfAngle);
            final int distance = (int) _stmt.getLong(_columnIndexOfDistance);
            final int direction = (int) _stmt.getLong(_columnIndexOfDirection);
            _result.add(new RadarPoiEntity(id, x2, y2, speedKmh, type, angle, distance, direction));
         }
         return _result;
      } finally {
   // Closes the statement whether the loop finishes or throws.
   _stmt.close();
  }
   }
}

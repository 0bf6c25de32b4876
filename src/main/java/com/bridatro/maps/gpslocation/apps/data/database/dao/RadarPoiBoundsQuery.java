/*
 * Fetches every radar_poi row whose y and x both fall inside a rectangle and turns each row into a
 * RadarPoiEntity, as a Function1 callback that receives the SQLiteConnection. The four bounds are
 * fixed at construction. invoke prepares the statement, binds the bounds, walks the rows and
 * closes the statement on every exit path.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.bridatro.maps.gpslocation.apps.data.database.entity.RadarPoiEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RadarPoiBoundsQuery implements Function1 {

   /**
    * Bounds are inclusive, because SQL BETWEEN a AND b means a <= value <= b. A minimum above its
    * maximum matches nothing.
    */
   public final double minY;
   public final double maxY;
   public final double minX;
   public final double maxX;

   public RadarPoiBoundsQuery(final double minY, final double maxY, final double minX, final double maxX) {
      this.minY = minY;
      this.maxY = maxY;
      this.minX = minX;
      this.maxX = maxX;
   }

   @Override
   public final Object invoke(final Object p0) {
      // Placeholders bind by position from 1, with the y range first and the x range second, so
      // the binds below must follow this order. With minY 10, maxY 20, minX 30 and maxX 40, a row
      // at y 15, x 40 matches and one at y 21 does not.
      final String _sql = "\n        SELECT * FROM radar_poi\n        WHERE y BETWEEN ? AND ?\n        AND x BETWEEN ? AND ?\n    ";
      SQLiteConnection _connection = (SQLiteConnection)p0;
      SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
         final int _argIndex = 1;
         _stmt.bindDouble(_argIndex, this.minY);
         final int _argIndex2 = 2;
         _stmt.bindDouble(_argIndex2, this.maxY);
         final int _argIndex3 = 3;
         _stmt.bindDouble(_argIndex3, this.minX);
         final int _argIndex4 = 4;
         _stmt.bindDouble(_argIndex4, this.maxX);
         // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow
         // throws if the result lacks a column.
         final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         final int _columnIndexOfLong = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "x");
         final int _columnIndexOfLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "y");
         final int _columnIndexOfSpeedKmh = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "speed");
         final int _columnIndexOfCameraType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
         final int _columnIndexOfAngle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "angle");
         final int _columnIndexOfDistance = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "distance");
         final int _columnIndexOfDirection = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "direction");
         final List _result = new ArrayList();
         // There is no ORDER BY, so rows come in whatever order SQLite yields them. No match gives
         // an empty list.
         while (_stmt.step()) {
            final Integer id;
            // A NULL id becomes a null Integer rather than 0.
            if (_stmt.isNull(_columnIndexOfId)) {
               id = null;
            } else {
               id = Integer.valueOf((int) _stmt.getLong(_columnIndexOfId));
            }
            final double x = _stmt.getDouble(_columnIndexOfLong);
            final double y = _stmt.getDouble(_columnIndexOfLat);
            // Integer columns are read as long and narrowed with a plain cast, which keeps only
            // the low 32 bits.
            final int speedKmh = (int) _stmt.getLong(_columnIndexOfSpeedKmh);
            final int type = (int) _stmt.getLong(_columnIndexOfCameraType);
            final int angle = (int) _stmt.getLong(_columnIndexOfAngle);
            final int distance = (int) _stmt.getLong(_columnIndexOfDistance);
            final int direction = (int) _stmt.getLong(_columnIndexOfDirection);
            _result.add(new RadarPoiEntity(id, x, y, speedKmh, type, angle, distance, direction));
         }
         return _result;
      } finally {
   // Runs even when binding or reading throws, so the prepared statement is always released.
   _stmt.close();
  }
   }
}

/*
 * Runs one write of a single TrafficFineHelpCountryEntity as a Function1 callback whose argument
 * is a SQLiteConnection. The operation code picks the adapter: 0 inserts, 1 updates, and any other
 * value deletes.
 */
package com.bridatro.maps.gpslocation.apps.data.database.dao;

import androidx.sqlite.SQLiteConnection;

import com.bridatro.maps.gpslocation.apps.data.database.entity.TrafficFineHelpCountryEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrafficFineHelpCountryWriter implements Function1 {

   // Selects which adapter call this callback performs on the entity.
   public final int operation;
   /**
    * Supplies the insert, update and delete adapters, which are read from the DAO each time invoke
    * runs.
    */
   public final TrafficFineHelpCountryDao_Impl dao;
   public final TrafficFineHelpCountryEntity entity;

   public TrafficFineHelpCountryWriter(final TrafficFineHelpCountryDao_Impl dao, final TrafficFineHelpCountryEntity entity, final int operation) {
      this.operation = operation;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(final Object p0) {
      // Code 0 means insert here, while in several other writers of this package it means update
      // or delete.
      switch (this.operation) {
         case 0:
            SQLiteConnection _connection = (SQLiteConnection)p0;
            // The insert path returns the id from insertAndReturnId. The other two paths return
            // Unit.INSTANCE.
            return this.dao.insertAdapter.insertAndReturnId(_connection, this.entity);
         case 1:
            SQLiteConnection _connection2 = (SQLiteConnection)p0;
            this.dao.updateAdapter.handle(_connection2, this.entity);
            return Unit.INSTANCE;
         default:
            SQLiteConnection _connection3 = (SQLiteConnection)p0;
            this.dao.deleteAdapter.handle(_connection3, this.entity);
            return Unit.INSTANCE;
      }
   }
}

// Working replacement for Firebase Realtime Database: the error a cancelled read reports.
package com.google.firebase.database;

public class DatabaseError {
}

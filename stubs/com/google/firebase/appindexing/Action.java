// Stands in for Firebase App Indexing's user action (firebase-appindexing is not served here): a
// value the app may hold; nothing is indexed.
package com.google.firebase.appindexing;

public class Action {
}

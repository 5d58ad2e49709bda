// Stands in for Firebase KTX's entry object (firebase-common-ktx).
package com.google.firebase.ktx

object Firebase

/*
 * Holds the outcome of an HTTP request. A status of 0 and an empty body remain when the request
 * fails before a response arrives.
 */
package com.garnetro.v6stream;

final class HttpResponse {
  int statusCode = 0;

  String body = "";
}

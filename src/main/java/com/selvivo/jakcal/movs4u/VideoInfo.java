package com.selvivo.jakcal.movs4u;

/**
 * The media URL that DreamPlayerWebView captured last, with the Referer it was requested with.
 */
public class VideoInfo {
   private Boolean found = false;
   private String url;
   private String referer;

   public void setFound(Boolean found) {
      this.found = found;
   }

   public String getUrl() {
      return url;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public String getReferer() {
      return referer;
   }

   public void setReferer(String referer) {
      this.referer = referer;
   }
}

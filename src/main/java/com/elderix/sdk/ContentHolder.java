/*
 * Pairs one ContentView with its transient properties and position for an AdContainer. loaded
 * starts false. release destroys the view once and nulls it, so later calls do nothing.
 */
package com.elderix.sdk;

import com.torrobex.sdk.ContentView;
import com.torrobex.sdk.StreamHelper;

class ContentHolder {
  public int position;
  public boolean loaded;
  public boolean active;
  public ContentView contentView;
  public StreamHelper.TransientProperties transientProperties;
  final AdContainer owner;

  public ContentHolder(AdContainer c, ContentView v, StreamHelper.TransientProperties tp, int p) {
    this.owner = c;
    this.transientProperties = null;
    this.contentView = v;
    this.transientProperties = tp;
    this.position = p;
    this.loaded = false;
  }

  public void release() {
    // The null check makes repeated release calls harmless.
    if(this.contentView != null) {
      this.contentView.destroy();
      this.contentView = null;
    }
  }
}

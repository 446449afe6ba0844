/*
 * Wraps one static LruCache keyed by string. init must run before set, remove or get, which
 * otherwise throw NullPointerException, and repeated init calls keep the first cache.
 */
package com.talravik.membersystem.utils;

import android.util.LruCache;

public class RAMCache {
  //未重写sizeOf，容量按条目数计算
//内存缓存框架，不要乱存大图
  private static LruCache<String,Object> lruCache;
  public RAMCache() {
  }
  public static void init(){
  if(lruCache==null){
    lruCache=new LruCache<String,Object>(2048*1024);
    }
  }

  public static void setLruCache(String key,Object value){
    lruCache.put(key,value);
  }

  public static void removeLruCache(String key){
    lruCache.remove(key);
  }

  public static Object  getLruCache(String key){
    return lruCache.get(key);
  }


}

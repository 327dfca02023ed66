package com.brarania.app.panorama.vgoyun;

/**
 * A temporary scene the old platform stored; none of its fields are read.
 */
public class BatchPanoInfo {

}

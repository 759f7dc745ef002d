package com.norverio.lib.medialib.util;

import com.norverio.lib.medialib.FileDetail;

import java.util.Comparator;

/**
 * Orders FileDetail items by title using case-sensitive String comparison, so "Zebra" sorts before
 * "apple".
 */
public class SortAudioList implements Comparator<FileDetail> {

    @Override
    public int compare(final FileDetail lhs, final FileDetail rhs) {
        return lhs.getTitle().compareTo(rhs.getTitle());

    }

}

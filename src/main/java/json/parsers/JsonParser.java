/*
 * Declares a parser that turns a JSONObject into a LogoutListener. It also carries a shared,
 * stateless helper that converts a JSONArray into a list of its elements read as strings.
 */
package json.parsers;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import entities.LogoutListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ranges.RangeUtils;

public interface JsonParser {
    StringListParser STRING_LIST_PARSER = StringListParser.INSTANCE;

    public static final class StringListParser {
        /**
         * Sole instance; the private constructor keeps callers on the shared STRING_LIST_PARSER.
         */
        static final StringListParser INSTANCE = new StringListParser();

        private StringListParser() {
        }

        public final List parseStringList(JSONArray jSONArray) throws JSONException {
            if (jSONArray != null) {
                Iterable indices = RangeUtils.range(0, jSONArray.length());
                // collectionSizeOrDefault sizes the list from the index range when that range is a
                // collection, and falls back to 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
                Iterator iterator = indices.iterator();
                // Indices are read in order, so the list keeps the array's order. A JSONException
                // from getString leaves this method and no partial list is returned.
                while (iterator.hasNext()) {
                    // The cast assumes the range's iterator is an IntIterator. Any other
                    // iterator type throws ClassCastException here.
                    arrayList.add(jSONArray.getString(((IntIterator) iterator).nextInt()));
                }
                return arrayList;
            } else {
                // A null array gives an empty list, never null, so callers need no null check.
                return CollectionsKt.emptyList();
            }
        }
    }

    /**
     * Errors while reading the object are reported as JSONException, as the throws clause
     * declares.
     */
    LogoutListener parse(JSONObject jSONObject) throws JSONException;
}

/*
 * Records where an operation came from: user or server, with optional query parameters and a tag
 * flag. Two shared instances cover untagged user and server sources, and forServerQuery builds
 * tagged server sources that carry query parameters.
 */
package operation;

import com.google.firebase.database.core.utilities.Utilities;

import com.google.firebase.database.core.view.QueryParams;

public class OperationSource {

    public static final OperationSource USER = new OperationSource(SourceType.User, null, false);
    public static final OperationSource SERVER = new OperationSource(SourceType.Server, null, false);

    private final SourceType source;
    private final QueryParams queryParams;
    private final boolean tagged;

    private enum SourceType {
        User, Server
    }

    public OperationSource(SourceType source, QueryParams queryParams, boolean tagged) {
        this.source = source;
        this.queryParams = queryParams;
        this.tagged = tagged;
        // Only server sources may be tagged; a tagged user source fails this assertion.
        Utilities.hardAssert(!tagged || isServerSource());
    }

    /**
     * Always tagged, which passes the assertion because the type is Server.
     */
    public static OperationSource forServerQuery(QueryParams queryParams) {
        return new OperationSource(SourceType.Server, queryParams, true);
    }

    /**
     * Null for both shared instances.
     */
    public QueryParams getQueryParams() {
        return this.queryParams;
    }

    public boolean isServerSource() {
        return this.source == SourceType.Server;
    }

    public boolean isUserSource() {
        return this.source == SourceType.User;
    }

    public boolean isTagged() {
        return this.tagged;
    }

    @Override
    public String toString() {
        return "OperationSource{"
                + "source=" + source
                + ", queryParams=" + queryParams
                + ", tagged=" + tagged
                + '}';
    }
}

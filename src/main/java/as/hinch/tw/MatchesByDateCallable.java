/*
 * Defers building the dated matches request until the presenter runs it. Each call returns a fresh
 * Observable from MainPresenter.buildMatchesByDateRequest, built from the four captured values.
 */
package as.hinch.tw;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds the values fixed in MainPresenter.onCreate, so every restart repeats the same dated query.
 */
final class MatchesByDateCallable implements rx.functions.Func0 {

    private final FeedItem team;
    private final SimpleDateFormat format;
    private final Date date;
    /**
     * The formatted zone offset, such as "+0100", which the request URL writes as "_0100".
     */
    private final String offset;

    private MatchesByDateCallable(FeedItem team, SimpleDateFormat format, Date date, String offset) {
        this.team = team;
        this.format = format;
        this.date = date;
        this.offset = offset;
    }

    public static rx.functions.Func0 create(FeedItem team, SimpleDateFormat format, Date date, String offset) {

        return new MatchesByDateCallable(team, format, date, offset);
    }

    @Override
    public Object call() {
        return MainPresenter.buildMatchesByDateRequest(team, format, date, offset);
    }
}

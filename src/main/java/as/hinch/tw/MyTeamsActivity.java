/*
 * Lists the teams stored in the app, with one listener that opens a team's feed and another that
 * removes the team through App.removeTeam. The list reloads from App.getTeams() each time the
 * app's teams store emits, so it follows changes made anywhere in the app. That subscription is
 * made in onCreate and released in onDestroy.
 */
package as.hinch.tw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Subscription;

public class MyTeamsActivity extends android.support.v7.app.AppCompatActivity {
    private RecyclerView teamsList;
    private Subscription teamsSubscription;

    final boolean onTeamClicked(RecyclerView parent, View v, int pos, Entity item) {
        // Always uses the team-feed layout with the team's name as title.
        return openFeed(item, item.getName(), R.layout.activity_feed_team);
    }

    private boolean openFeed(Entity item, String title, int layout) {
        Intent intent = new Intent(this, FeedActivity.class);
        intent.putExtra("entity", item);
        intent.putExtra("layout", layout);
        intent.putExtra("title", title);
        if (item != null && item.hasType("t")) {
            intent.putExtra("color", item.getDescription());
        }
        startActivity(intent);
        return true;
    }

    boolean onTeamSelected(RecyclerView parent, View v, int pos, Entity item) {
        // Returns removeTeam's result; the cast requires every listed entity to be a FeedItem.
        return App.get(this).removeTeam((FeedItem) item);
    }

    void openAddTeam(Void result) {
        Intent intent = new Intent(this, TeamsActivity.class);
        intent.putExtra("add", true);
        startActivity(intent);
    }

    /**
     * The argument is unused; the list always reloads from App.getTeams().
     */
    void refreshTeams(String result) {
        ((EntityAdapter) this.teamsList.getAdapter()).setItems(App.getTeams());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myteams);
        a((Toolbar) findViewById(R.id.toolbar));
        g().c(true);
        g().a(true);
        g().b(true);
        g().b(R.string.str_addteam_title);
        this.teamsList = (RecyclerView) findViewById(R.id.teams);
        EntityAdapter itemAdapter = new EntityAdapter(this.teamsList, TeamClickListener.create(this), TeamSelectListener.create(this), null, R.layout.item_list_team_remove);
        this.teamsList.setAdapter(itemAdapter);
        this.teamsList.setLayoutManager(new WrapLinearLayoutManager(this.teamsList, LinearLayoutManager.VERTICAL, false, 1));
        this.teamsList.setNestedScrollingEnabled(false);
        this.teamsList.setHasFixedSize(false);
        // Keeps the list in sync with changes to the team list from anywhere in the app, until
        // the screen is destroyed.
        teamsSubscription = App.get(this).teamsStore.asObservable().subscribe(TeamIdAction.create(this));
        RxView.clicks(findViewById(R.id.main_container)).subscribe(RefreshAction.create(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set in onCreate, so this relies on onCreate having completed.
        teamsSubscription.unsubscribe();
    }
}

package friends;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.retrofit.SoltatorGoRestInterface;

/**
 * One row of a friends list: the friend shown, the screen it sits in and the API its follow action
 * goes through. The follow and friend-request actions themselves run in the click dispatchers.
 */
public final class FriendController {
    public final AppCompatActivity activity;
    public final UsersFbFriends friend;
    public final long friendId;
    public final SoltatorGoRestInterface friendRepository;

    public FriendController(AppCompatActivity activity, UsersFbFriends friend, SoltatorGoRestInterface friendRepository) {
        this.activity = activity;
        this.friend = friend;
        this.friendId = friend.getFriend_soltatorId() != null ? friend.getFriend_soltatorId() : 0L;
        this.friendRepository = friendRepository;
    }
}

package app.store.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import lr.value.StoreValueProto.StoreValue;

import org.junit.Test;

public class StoreProtoTest {

    // mergeState runs on StoreValue's own message layout only (StoreAction's is hidden).
    @Test
    public void mergeStateTakesAnUnsetStateAndMergesIntoASetOne() {
        StoreValue first = StoreValue.newBuilder().setArson("[1]").build();
        StoreProto.StoreAction.StoreActionBuilder action = StoreProto.StoreAction.newBuilder().mergeState(first);
        assertSame(first, action.getState());

        action.mergeState(StoreValue.getDefaultInstance());
        assertEquals("[1]", action.getState().getArson());

        action.mergeState(StoreValue.newBuilder().setArson("[2]").build());
        assertEquals("[2]", action.getState().getArson());
        assertEquals("[1]", first.getArson());
    }
}

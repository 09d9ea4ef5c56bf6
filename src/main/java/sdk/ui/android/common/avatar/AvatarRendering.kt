/*
 * Wraps an AvatarState in a rendering object created through Builder; toBuilder seeds a new
 * Builder with the current state, and the state method applies a transform to it before build.
 */
package sdk.ui.android.common.avatar

public class AvatarRendering public constructor(builder: Builder) {
    internal val state = builder.state

    public constructor() : this(Builder())

    public fun toBuilder(): Builder = Builder(this)

    public class Builder {
        internal var state = AvatarState()

        public constructor()

        public constructor(rendering: AvatarRendering = AvatarRendering()) {
            this.state = rendering.state
        }

        public fun build(): AvatarRendering = AvatarRendering(this)

        public fun state(stateUpdate: (AvatarState) -> AvatarState): Builder = apply {
            state = stateUpdate(state)
        }
    }
}

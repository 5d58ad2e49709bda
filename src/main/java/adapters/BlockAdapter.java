package adapters;

import kotlin.jvm.functions.Function2;

import tasks.TaskBlock;

/** Runs a {@link TaskBlock} as the body of a coroutine. */
public final class BlockAdapter implements Function2<Object, Object, Object> {
    public final TaskBlock block;

    public BlockAdapter(TaskBlock block) {
        this.block = block;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The scope and continuation arguments are ignored; the block runs at once and its result
        // is returned as the coroutine's result.
        return block.run();
    }
}

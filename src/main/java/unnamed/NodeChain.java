/*
 * Keeps an ordered list of ChainNode objects plus a current index, and copies spring state along
 * that list. shift makes each SpringNode take the value and velocity of the node step positions
 * away. It walks backward for a negative step and forward otherwise, and stops at the first pair
 * where either node is not a SpringNode. Lookups by position return null for out-of-range indexes
 * instead of throwing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NodeChain extends RecyclerAdapter<ChainNode> {
    /**
     * setIndex ignores out-of-range values, but append never adjusts this, so on an empty list it
     * points at no node.
     */
    public int index = 0;
    public List<ChainNode> nodes = new ArrayList();

    @Override
    public ChainNode viewHolderForType(int index2) {
        if (!isValidIndex(index2)) {
            return null;
        }
        return this.nodes.get(index2);
    }

    public void append(ChainNode node) {
        this.nodes.add(node);
        notifyListener(node);
    }

    /**
     * With 3 nodes and step -1, node 2 copies node 1, node 1 copies node 0, and node 0 copies
     * itself, since indexes below 0 clamp to 0. Walking downward reads each source before it is
     * overwritten.
     */
    public void shift(int step) {
        if (step < 0) {
            for (int i = this.nodes.size() - 1; i >= 0; i--) {
                int reverseStep = i + step;
                ChainNode next = reverseStep < 0 ? this.nodes.get(0) : this.nodes.get(reverseStep);
                ChainNode node = this.nodes.get(i);
                if (next instanceof SpringNode) {
                    if (!(node instanceof SpringNode)) {
                        return;
                    }
                    copyState(node, next);
                } else {
                    return;
                }
            }
            return;
        }
        shiftForward(step);
    }

    /**
     * With 3 nodes and step 1, node 0 copies node 1, node 1 copies node 2, and node 2 copies
     * itself, since past-the-end indexes clamp to the last node. Walking upward reads each source
     * before it is updated.
     */
    public final void shiftForward(int step) {
        ChainNode next;
        for (int i = 0; i < this.nodes.size(); i++) {
            int nextIndex = i + step;
            if (nextIndex >= this.nodes.size()) {
                next = this.nodes.get(this.nodes.size() - 1);
            } else {
                next = this.nodes.get(nextIndex);
            }
            ChainNode node = this.nodes.get(i);
            if (next instanceof SpringNode) {
                if (!(node instanceof SpringNode)) {
                    return;
                }
                copyState(node, next);
            } else {
                return;
            }
        }
    }

    public void setIndex(int index2) {
        if (isValidIndex(index2)) {
            this.index = index2;
        }
    }

    // The node at the current index is reset with zero velocity.
    public final void copyState(ChainNode node, ChainNode next) {
        // Both casts rely on the callers having checked that both nodes are SpringNode instances.
        SpringNode current = (SpringNode) node;
        SpringNode nextNode = (SpringNode) next;
        if (node.getIndex() == getIndex()) {
            current.resetNode(nextNode.getValue(), 0.0f);
        } else {
            current.resetNode(nextNode.getValue(), nextNode.getVelocity());
        }
    }

    @Override
    public ChainNode newViewHolder() {
        // Null when the current index is out of range, as on an empty list.
        return viewHolderForType(getIndex());
    }

    @Override
    public ChainNode getNext(ChainNode current) {
        if (current == null) {
            return null;
        }
        // Null when current is null or is the last node.
        return viewHolderForType(current.getIndex() + 1);
    }

    @Override
    public int getItemCount() {
        return this.nodes.size();
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isValidIndex(int index2) {
        return index2 < this.nodes.size() && index2 >= 0;
    }
}

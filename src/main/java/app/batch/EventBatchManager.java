/*
 * Keeps one open event batch for a session. The batch is created lazily through the batch store
 * and replaced with a fresh one whenever it is closed or reset. Each batch header carries the
 * session and the next counter value. Two monitors are used: the instance itself guards the
 * current batch, and a private lock guards the session and the counter. updateSession takes them
 * in that same order.
 */
package app.batch;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.crypto.StringLookup;

import app.crash.report.Session;

import app.support.logging.BaseLogger;
import app.support.logging.PrefixLogger;

import lr.EventLog;

public class EventBatchManager {

	/**
	 * Keep the order used in updateSession: take the instance monitor first, then this lock.
	 */
	private final Object lock = new Object();
	private EventBatch currentBatch = null;
	private final BatchStore batchCreator;
	private final AtomicInteger batchCounter;
	protected Session session;
	private final BaseLogger logger = new PrefixLogger(StringLookup.lookup("7790"));

	public EventBatchManager(
			Session session,
			BatchStore batchCreator,
			int minForwards) {
		this.session = session;
		this.batchCreator = batchCreator;
		// Seeds the batch numbering: with minForwards 3, the first batch gets 3 and the next gets
		// 4.
		this.batchCounter = new AtomicInteger(minForwards);
	}

	private EventBatch newBatch() throws IOException {
		this.logger.verbose(StringLookup.lookup("7791") + this.session.toPathString());
		return this.batchCreator.createBatch(nextBatchMeta());
	}

	private BatchHeader nextBatchMeta() {
		synchronized (this.lock) {
			return new BatchHeader(this.session, this.batchCounter.getAndIncrement());
		}
	}

	public final void addEvent(EventLog.Event event) throws IOException {
		synchronized (this) {
			if (this.currentBatch == null) {
				this.currentBatch = newBatch();
			}
			this.currentBatch.addEvent(event);
		}
	}

	final EventBatch getCurrentBatch() {
		synchronized (this) {
			return this.currentBatch;
		}
	}

	/**
	 * Close the currently open batch, if non-empty.
	 *
	 * @return The closed batch object that is ready for transmission to the server or null if the current batch
	 * is not initialized or it is empty.
	 */
	public final EventBatch closeCurrentBatch() throws IOException {
		synchronized (this) {
			// An empty open batch stays open and null is returned. When no batch exists yet, a new
			// one is opened and null still comes back.
			if (this.currentBatch != null && this.currentBatch.isEmpty()) {
				return null;
			}
			EventBatch closedBatch = this.currentBatch;
			// The replacement is opened before the old batch is closed, so an IOException here
			// leaves the old batch current and unclosed.
			this.currentBatch = newBatch();
			if (closedBatch != null) {
				closedBatch.close();
			}
			return closedBatch;
		}
	}

	final void resetBatch() throws IOException {
		synchronized (this) {
			this.logger.verbose(StringLookup.lookup("7792"));
			if (this.currentBatch != null) {
				this.currentBatch.close();
			}
			this.currentBatch = newBatch();
		}
	}

	public boolean getIsEventBatchCreatorInMemory() {
		return batchCreator instanceof BatchStorage;
	}

	public void updateSession(Session session) {
		synchronized (this) {
			synchronized (this.lock) {
				this.logger.verbose(StringLookup.lookup("7793"));
				this.session = session;
			}
		}
	}
}

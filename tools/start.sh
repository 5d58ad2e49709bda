#!/bin/bash
# Starts the app from its launcher under Robolectric and prints each screen's views; --png FILE saves the last one.
cd "$(dirname "$0")/.." && mvn -q test-compile exec:exec -Dexec.executable=java -Dexec.classpathScope=test \
  -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -cp %classpath ixvelio.app.remove.StartApp $*"

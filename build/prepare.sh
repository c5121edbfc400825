#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven lists into
# target/classes and packages the resources with Debian's aapt, generating R.
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target
AARS=$(cat $T/aars.txt)
STAMP=$T/aar/.list
if [ ! -f $STAMP ] || [ "$(cat $STAMP)" != "$AARS" ]; then
  rm -rf $T/aar $T/classes
  mkdir -p $T/aar $T/classes
  IFS=':' read -ra LIST <<< "$AARS"
  i=0
  for aar in "${LIST[@]}"; do
    i=$((i+1)); d=$T/aar/$(printf '%03d' $i)
    mkdir -p $d && unzip -qo "$aar" -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*'
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*'; done
  done
  echo "$AARS" > $STAMP
fi
# kotlinc finds the AARs' top-level Kotlin functions (core-ktx's isVisible ...) through their module files.
for d in $T/aar/*/; do [ -f $d/classes.jar ] && unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; done
RES=() PKGS=(com.ralvelor.sdk.pay com.obdanex.sdk com.amazon.alexa)
for d in $(ls -d $T/aar/*/ | sort); do
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] && RES+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && PKGS+=($p)
done
# native stand-ins (stubs/native/<lib>.c -> target/native/lib<lib>.so), on this machine's gcc
JAVA_HOME=${JAVA_HOME:-$(dirname $(dirname $(readlink -f $(which javac))))}
mkdir -p $T/native
for c in stubs/native/*.c; do
  [ -f "$c" ] || continue
  so=$T/native/lib$(basename $c .c).so
  [ "$so" -nt "$c" ] || gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o $so $c
done
# the key and certificate of this machine (localhost) for the wallet server stand-in's https host; the runs trust it (pom.xml's javax.net.ssl settings)
[ -f $T/localhost.p12 ] || "$JAVA_HOME/bin/keytool" -genkeypair -keystore $T/localhost.p12 -storepass changeit -alias localhost -keyalg RSA -dname CN=localhost -ext san=dns:localhost -validity 3650
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --min-sdk-version 26 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  --custom-package jp.co.draratro.wena --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
